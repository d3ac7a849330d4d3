// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.integral.channel;

import java.util.Date;
import lombok.Data;

@Data
public class IntegralChannelAddEntity {
    private String name;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
