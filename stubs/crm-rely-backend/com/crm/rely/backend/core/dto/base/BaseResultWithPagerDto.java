// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.base;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseResultWithPagerDto<T> extends BaseResultDto<T> {
    private PageDto page;

    public BaseResultWithPagerDto(Integer code, String msg, PageDto page) {
        this(code, msg, page, null);
    }

    public BaseResultWithPagerDto(Integer code, String msg, PageDto page, T data) {
        super(code, msg, data);
        this.page = page;
    }

    public BaseResultWithPagerDto(PageDto page, T data) {
        this(200, "search_success", page, data);
    }
}
