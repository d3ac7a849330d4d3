// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.node;

import java.util.Date;
import lombok.Data;

@Data
public class SysNodeUpdateEntity {
    private Long id;
    private Long pid;
    private String name;
    private String code;
    private String icon;
    private String link;
    private Boolean show;
    private Integer subIndex;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
