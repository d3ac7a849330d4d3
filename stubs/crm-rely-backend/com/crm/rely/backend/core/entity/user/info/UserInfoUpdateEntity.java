// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.info;

import java.util.Date;
import lombok.Data;

@Data
public class UserInfoUpdateEntity {
    private Long id;
    private String username;
    private String password;
    private String email;
    private String name;
    private Long roleId;
    private Long pid;
    private Long groupId;
    private Integer valid;
    private String ibNo;
    private String lang;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
