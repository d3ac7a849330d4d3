// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.order;

import java.util.Date;
import lombok.Data;

@Data
public class OrderDto {
    private Long id;
    private String serial;
    private Long customId;
    private String customName;
    private Long cId;
    private Long commodityId;
    private String commodityName;
    private Integer commodityNumber;
    private Integer integral;
    private Integer status;
    private String trackingNumber;
    private String approveDesc;
    private Date approveTime;
    private Date addTime;
}
