// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.custom;

import lombok.Data;

@Data
public class CustomListDto {
    private Long id;
    private Long cId;
    private String name;
    private Integer integral;
}
