// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.department;

import lombok.Data;

@Data
public class UserDepartmentSearchDto {
    private Long id;
    private String name;
    private Integer subIndex;
    private Integer roleNumber;
}
