// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lombok.Data;

@Data
public class UserNodeDisplayDto implements Serializable {
    private Long id;
    private Long pid;
    private String name;
    private String code;
    private String icon;
    private String link;
    private Boolean show;
    private Integer subIndex;
    private String tId;
    private Integer type = 0;
    private List<UserNodeDisplayDto> children = new ArrayList<>();
    private Map<String, UserActionDisplayDto> btns;
}
