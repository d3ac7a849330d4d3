// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.base;

import com.crm.rely.backend.core.entity.base.BaseSearchEntity;
import com.crm.rely.backend.util.FormatPage;
import java.io.Serializable;
import lombok.Data;

/**
 * A page asked for (pageNo from 1, pageSize) and, once formatted, the total rows and pages.
 */
@Data
public class PageDto implements Serializable {
    private Integer pageNo = 1;
    private Integer pageSize = 10;
    private Long total;
    private Integer pages;

    public static PageDto format(BaseSearchEntity entity, Integer count) {
        return FormatPage.format(entity.getPage(), count == null ? 0 : count);
    }

    /**
     * The first row of this page, for the mapper's LIMIT.
     */
    public int getOffset() {
        return (pageNo - 1) * pageSize;
    }
}
