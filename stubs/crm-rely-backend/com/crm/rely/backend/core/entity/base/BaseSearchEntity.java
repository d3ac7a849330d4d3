// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.base;

import com.crm.rely.backend.core.dto.base.PageDto;
import lombok.Data;

@Data
public class BaseSearchEntity {
    private PageDto page;
}
