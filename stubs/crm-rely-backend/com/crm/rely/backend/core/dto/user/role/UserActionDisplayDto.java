// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.role;

import java.io.Serializable;
import lombok.Data;

@Data
public class UserActionDisplayDto implements Serializable {
    private Long id;
    private Long pid;
    private String name;
    private String code;
    private Boolean show;
    private String tId;
    private Integer type = 1;
}
