// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.integral;

import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class SysIntegralRuleUpdateEntity {
    @NotNull
    private Long id;
    @NotNull
    private Integer integral;
}
