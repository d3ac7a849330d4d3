// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.group;

import lombok.Data;

@Data
public class UserGroupDto {
    private Long id;
    private String name;
    private String enName;
}
