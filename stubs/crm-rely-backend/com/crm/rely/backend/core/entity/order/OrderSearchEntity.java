// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.order;

import com.crm.rely.backend.core.entity.base.BaseSearchEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class OrderSearchEntity extends BaseSearchEntity {
    private Long customId;
    private Integer status;
}
