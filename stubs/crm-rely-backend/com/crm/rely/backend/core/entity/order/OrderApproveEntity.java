// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.order;

import java.util.Date;
import lombok.Data;

@Data
public class OrderApproveEntity {
    private Long id;
    private Integer status;
    private Integer newOrder;
    private Integer returnIntegral;
    private String trackingNumber;
    private String approveDesc;
    private Date approveTime;
    private Long approveUser;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
