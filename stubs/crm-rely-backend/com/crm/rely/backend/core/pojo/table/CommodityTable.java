// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "commodity")
@EqualsAndHashCode(callSuper = true)
@Data
public class CommodityTable extends BaseTable {
    private String name;
    private Long typeId;
    private String cover;
    private Integer number;
}
