// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.commodity.file;

import lombok.Data;

@Data
public class CommodityFileSaveEntity {
    private String path;
}
