// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.info;

import java.io.Serializable;
import lombok.Data;

@Data
public class IbInfoEntity implements Serializable {
    private Long id;
    private String username;
    private String name;
    private String email;
    private Long roleId;
    private String roleName;
    private String roteCode;
    private Long departmentId;
    private String departmentName;
    private String groupName;
    private String groupEnName;
    private String stamp;
    private String ibNo;
    private String lang;
}
