// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.info;

import lombok.Data;

@Data
public class CustomInfoSyncEntity {
    private Long cId;
    private String name;
}
