// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "sys_node")
@EqualsAndHashCode(callSuper = true)
@Data
public class SysNodeTable extends BaseTable {
    private Long pid;
    private String name;
    private String code;
    private String icon;
    private String link;
    @Column(name = "`show`")
    private Boolean show;
    private Integer subIndex;
    @Transient
    private Boolean checked;
}
