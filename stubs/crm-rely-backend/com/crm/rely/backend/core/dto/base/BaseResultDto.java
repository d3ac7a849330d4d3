// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.base;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResultDto<T> implements Serializable {
    private Integer code;
    private String msg;
    private T data;

    public static <T> BaseResultDto<T> success() {
        return success(null);
    }

    public static <T> BaseResultDto<T> success(T data) {
        return new BaseResultDto<>(200, "success", data);
    }
}
