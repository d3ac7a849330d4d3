// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "sys_action")
@EqualsAndHashCode(callSuper = true)
@Data
public class SysActionTable extends BaseTable {
    private Long nodeId;
    private String name;
    private String code;
    private String action;
}
