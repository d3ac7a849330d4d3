// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.commodity.type;

import java.util.Date;
import lombok.Data;

@Data
public class CommodityTypeUpdateEntity {
    private Long id;
    private String name;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
