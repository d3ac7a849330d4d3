// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.commodity.type;

import lombok.Data;

@Data
public class CommodityTypeDto {
    private Long id;
    private String name;
}
