// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.action;

import java.util.Date;
import lombok.Data;

@Data
public class SysActionUpdateEntity {
    private Long id;
    private Long nodeId;
    private String name;
    private String code;
    private String action;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
