// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.department;

import java.util.Date;
import lombok.Data;

@Data
public class UserDepartmentAddEntity {
    private String name;
    private Integer subIndex;
    private Long addUser;
    private Date addTime;
    private String addIp;
}
