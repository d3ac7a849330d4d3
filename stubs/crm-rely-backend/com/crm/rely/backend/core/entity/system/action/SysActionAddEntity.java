// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.action;

import java.util.Date;
import lombok.Data;

@Data
public class SysActionAddEntity {
    private Long nodeId;
    private String name;
    private String code;
    private String action;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
