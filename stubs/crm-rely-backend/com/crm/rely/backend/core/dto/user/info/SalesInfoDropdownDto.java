// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.dto.user.info;

import lombok.Data;

@Data
public class SalesInfoDropdownDto {
    private Long id;
    private String name;
    private String email;
    private String ibNo;
}
