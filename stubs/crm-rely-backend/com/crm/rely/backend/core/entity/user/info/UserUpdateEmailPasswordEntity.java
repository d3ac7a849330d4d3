// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.info;

import java.util.Date;
import lombok.Data;

@Data
public class UserUpdateEmailPasswordEntity {
    private String token;
    private String password;
    private String modifyIp;
    private Date modifyTime;
}
