// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.integral.channel;

import java.util.List;
import lombok.Data;

@Data
public class IntegralChannelDeleteEntity {
    private List<Long> ids;
}
