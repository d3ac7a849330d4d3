// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.role;

import lombok.Data;

@Data
public class UserRoleDto {
    private Long id;
    private String name;
    private String code;
    private Long departmentId;
    private Integer number;
}
