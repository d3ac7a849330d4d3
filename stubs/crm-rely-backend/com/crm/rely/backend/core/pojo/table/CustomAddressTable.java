// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "custom_address")
@EqualsAndHashCode(callSuper = true)
@Data
public class CustomAddressTable extends BaseTable {
}
