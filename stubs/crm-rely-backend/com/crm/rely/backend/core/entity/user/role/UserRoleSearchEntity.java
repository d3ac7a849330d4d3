// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.role;

import com.crm.rely.backend.core.entity.base.BaseSearchEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class UserRoleSearchEntity extends BaseSearchEntity {
    private String name;
    private Date startDate;
    private Date endDate;
}
