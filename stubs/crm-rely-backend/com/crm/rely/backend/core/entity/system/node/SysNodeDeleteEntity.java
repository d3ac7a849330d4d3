// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.system.node;

import java.util.List;
import lombok.Data;

@Data
public class SysNodeDeleteEntity {
    private List<Long> ids;
}
