// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.system.config;

import lombok.Data;

@Data
public class SysConfigSearchDto {
    private Long id;
    private String code;
    private String value;
}
