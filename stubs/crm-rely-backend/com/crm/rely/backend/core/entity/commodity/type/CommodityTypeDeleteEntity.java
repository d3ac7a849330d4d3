// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.commodity.type;

import java.util.List;
import lombok.Data;

@Data
public class CommodityTypeDeleteEntity {
    private List<Long> ids;
}
