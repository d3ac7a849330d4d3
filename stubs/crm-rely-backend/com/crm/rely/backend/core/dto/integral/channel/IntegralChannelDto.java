// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.integral.channel;

import lombok.Data;

@Data
public class IntegralChannelDto {
    private Long id;
    private String name;
}
