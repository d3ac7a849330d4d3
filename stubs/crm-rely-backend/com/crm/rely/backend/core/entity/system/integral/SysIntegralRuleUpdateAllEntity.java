// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.integral;

import java.util.List;
import javax.validation.Valid;
import lombok.Data;

@Data
public class SysIntegralRuleUpdateAllEntity {
    @Valid
    private List<SysIntegralRuleUpdateEntity> other;
    @Valid
    private List<SysIntegralRuleUpdateEntity> index;
}
