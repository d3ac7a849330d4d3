// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.system.integral;

import lombok.Data;

@Data
public class SysIntegralRuleDto {
    private Long id;
    private String name;
    private Integer symbolType;
    private Integer integral;
}
