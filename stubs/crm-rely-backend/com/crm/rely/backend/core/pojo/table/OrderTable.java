// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "shop_order")
@EqualsAndHashCode(callSuper = true)
@Data
public class OrderTable extends BaseTable {
    private String serial;
    private Long customId;
    private Long commodityId;
    private Integer commodityNumber;
    private Integer integral;
    private Integer status;
    private String trackingNumber;
    private String approveDesc;
    private Date approveTime;
    private Long approveUser;
}
