// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.custom.integral;

import lombok.Data;

@Data
public class CustomIntegralSumDto {
    private Integer integral;
}
