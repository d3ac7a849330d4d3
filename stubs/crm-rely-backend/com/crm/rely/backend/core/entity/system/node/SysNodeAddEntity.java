// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.node;

import java.util.Date;
import lombok.Data;

@Data
public class SysNodeAddEntity {
    private Long pid;
    private String name;
    private String code;
    private String icon;
    private String link;
    private Boolean show;
    private Integer subIndex;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
