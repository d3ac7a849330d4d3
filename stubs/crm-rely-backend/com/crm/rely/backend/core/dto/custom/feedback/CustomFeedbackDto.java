// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.custom.feedback;

import java.util.Date;
import lombok.Data;

@Data
public class CustomFeedbackDto {
    private Long id;
    private Long customId;
    private String content;
    private Date addTime;
}
