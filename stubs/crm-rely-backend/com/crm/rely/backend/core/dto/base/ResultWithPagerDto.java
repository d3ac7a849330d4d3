// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.base;

import java.util.List;

public class ResultWithPagerDto<T> extends BaseResultWithPagerDto<List<T>> {

    public ResultWithPagerDto(Integer code, String msg, List<T> data, PageDto page) {
        super(code, msg, page, data);
    }

    public static <T> ResultWithPagerDto<T> success(PageDto page) {
        return success(page, null);
    }

    public static <T> ResultWithPagerDto<T> success(PageDto page, List<T> data) {
        return new ResultWithPagerDto<>(200, "search_success", data, page);
    }
}
