// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.commodity.file;

import lombok.Data;

@Data
public class CommodityFileDto {
    private Long id;
    private Long commodityId;
    private String path;
}
