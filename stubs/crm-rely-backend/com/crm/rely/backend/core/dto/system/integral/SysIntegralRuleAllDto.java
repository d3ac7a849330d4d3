// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.system.integral;

import java.util.List;
import lombok.Data;

@Data
public class SysIntegralRuleAllDto {
    private List<SysIntegralRuleDto> index;
    private List<SysIntegralRuleDto> other;
}
