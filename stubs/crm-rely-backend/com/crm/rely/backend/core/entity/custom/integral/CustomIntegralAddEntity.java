// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.integral;

import java.util.Date;
import lombok.Data;

@Data
public class CustomIntegralAddEntity {
    private Long customId;
    private Long channelId;
    private Integer integral;
    private String explain;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
