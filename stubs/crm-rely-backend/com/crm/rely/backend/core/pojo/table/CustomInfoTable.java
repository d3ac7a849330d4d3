// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "custom_info")
@EqualsAndHashCode(callSuper = true)
@Data
public class CustomInfoTable extends BaseTable {
    private Long cId;
    private String name;
    private Integer integral;
}
