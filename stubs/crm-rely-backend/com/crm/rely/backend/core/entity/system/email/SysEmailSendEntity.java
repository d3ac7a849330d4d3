// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.email;

import com.crm.rely.backend.core.constant.EmailSendEnum;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import lombok.Data;

@Data
public class SysEmailSendEntity implements Serializable {
    private String users;
    private String templateName;
    private EmailSendEnum emailSendEnum;
    private Map<String, String> map;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
