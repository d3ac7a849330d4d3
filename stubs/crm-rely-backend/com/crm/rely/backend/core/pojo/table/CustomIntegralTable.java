// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "custom_integral")
@EqualsAndHashCode(callSuper = true)
@Data
public class CustomIntegralTable extends BaseTable {
    private Long customId;
    private Long channelId;
    private Integer integral;
    @Column(name = "`explain`")
    private String explain;
}
