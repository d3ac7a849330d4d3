// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.commodity;

import com.crm.rely.backend.core.entity.commodity.file.CommodityFileSaveEntity;
import java.util.Date;
import java.util.List;
import lombok.Data;

@Data
public class CommodityUpdateEntity {
    private Long id;
    private String name;
    private Long typeId;
    private String cover;
    private Integer number;
    private List<CommodityFileSaveEntity> files;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
