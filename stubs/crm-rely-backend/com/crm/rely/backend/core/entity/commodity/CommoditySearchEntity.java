// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.commodity;

import com.crm.rely.backend.core.entity.base.BaseSearchEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class CommoditySearchEntity extends BaseSearchEntity {
    private String name;
    private Long typeId;
}
