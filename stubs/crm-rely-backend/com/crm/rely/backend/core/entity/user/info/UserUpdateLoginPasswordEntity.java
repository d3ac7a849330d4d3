// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.info;

import java.util.Date;
import lombok.Data;

@Data
public class UserUpdateLoginPasswordEntity {
    private Long id;
    private String oldPassword;
    private String newPassword;
    private Long modifyUser;
    private String modifyIp;
    private Date modifyTime;
}
