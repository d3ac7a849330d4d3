// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.custom.integral;

import java.util.Date;
import lombok.Data;

@Data
public class CustomIntegralDto {
    private Long id;
    private Long customId;
    private String customName;
    private Long cId;
    private Long channelId;
    private String channelName;
    private Integer integral;
    private String explain;
    private Date addTime;
}
