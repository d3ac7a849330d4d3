// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "user_role_detail")
@EqualsAndHashCode(callSuper = true)
@Data
public class UserRoleDetailTable extends BaseTable {
    private Long roleId;
    private Long nodeId;
    private Long actionId;
}
