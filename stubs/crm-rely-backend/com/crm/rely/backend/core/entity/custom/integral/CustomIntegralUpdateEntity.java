// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.integral;

import java.util.Date;
import lombok.Data;

@Data
public class CustomIntegralUpdateEntity {
    private Long id;
    private Long channelId;
    private Integer integral;
    private String explain;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
