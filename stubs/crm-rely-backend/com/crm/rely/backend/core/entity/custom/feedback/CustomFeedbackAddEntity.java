// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.feedback;

import java.util.Date;
import lombok.Data;

@Data
public class CustomFeedbackAddEntity {
    private Long customId;
    private String content;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
