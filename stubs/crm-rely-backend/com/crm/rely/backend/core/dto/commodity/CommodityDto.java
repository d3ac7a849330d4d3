// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.commodity;

import com.crm.rely.backend.core.dto.commodity.file.CommodityFileDto;
import java.util.List;
import lombok.Data;

@Data
public class CommodityDto {
    private Long id;
    private String name;
    private Long typeId;
    private String cover;
    private Integer number;
    private List<CommodityFileDto> files;
}
