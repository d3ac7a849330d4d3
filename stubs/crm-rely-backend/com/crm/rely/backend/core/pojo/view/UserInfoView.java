// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.view;

import java.util.Date;
import lombok.Data;

@Data
public class UserInfoView {
    private Long id;
    private String username;
    private String name;
    private String email;
    private Long roleId;
    private String roleName;
    private Long departmentId;
    private String departmentName;
    private Long groupId;
    private Integer valid;
    private Long pid;
    private String stamp;
    private String pStamp;
    private String ibNo;
    private String lang;
    private Date addTime;
}
