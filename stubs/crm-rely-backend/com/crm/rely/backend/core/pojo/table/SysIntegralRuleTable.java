// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "sys_integral_rule")
@EqualsAndHashCode(callSuper = true)
@Data
public class SysIntegralRuleTable extends BaseTable {
    private String name;
    private Integer symbolType;
    private Integer integral;
    private Integer valid;
}
