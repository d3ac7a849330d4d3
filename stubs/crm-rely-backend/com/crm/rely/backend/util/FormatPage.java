// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

import com.crm.rely.backend.core.dto.base.PageDto;
import java.util.Collections;
import java.util.Map;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Turns a requested page into a Spring Data page and a counted pager. A null page means every row.
 */
public class FormatPage {

    public static Pageable formatPageable(PageDto page) {
        return formatPageable(page, Collections.emptyMap());
    }

    /**
     * @param sorts property name to "asc" or "desc", in order
     */
    public static Pageable formatPageable(PageDto page, Map<String, String> sorts) {
        if (page == null) {
            return null;
        }
        Sort sort = null;
        for (Map.Entry<String, String> entry : sorts.entrySet()) {
            Sort next = new Sort(Sort.Direction.fromString(entry.getValue()), entry.getKey());
            sort = sort == null ? next : sort.and(next);
        }
        return new PageRequest(page.getPageNo() - 1, page.getPageSize(), sort);
    }

    public static PageDto format(PageDto page, long count) {
        PageDto result = new PageDto();
        if (page != null) {
            result.setPageNo(page.getPageNo());
            result.setPageSize(page.getPageSize());
        } else {
            result.setPageSize((int) Math.max(count, 1));
        }
        result.setTotal(count);
        result.setPages((int) ((count + result.getPageSize() - 1) / result.getPageSize()));
        return result;
    }
}
