// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.role;

import java.util.Date;
import java.util.List;
import lombok.Data;

@Data
public class UserRoleUpdateEntity {
    private Long id;
    private String name;
    private String code;
    private Long departmentId;
    private List<UserRoleOperateEntity> data;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
