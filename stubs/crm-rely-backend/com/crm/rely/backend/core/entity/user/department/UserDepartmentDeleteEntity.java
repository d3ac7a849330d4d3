// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.department;

import java.util.List;
import lombok.Data;

@Data
public class UserDepartmentDeleteEntity {
    private List<Long> ids;
}
