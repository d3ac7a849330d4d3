// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.view;

import lombok.Data;

@Data
public class SysNodeView {
    private Long id;
    private Long pid;
    private String name;
    private String code;
    private String icon;
    private String link;
    private Boolean show;
    private Integer subIndex;
}
