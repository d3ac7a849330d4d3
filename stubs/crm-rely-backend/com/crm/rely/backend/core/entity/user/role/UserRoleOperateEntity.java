// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.role;

import lombok.Data;

@Data
public class UserRoleOperateEntity {
    private Long id;
    private Long pid;
    private Integer type;
}
