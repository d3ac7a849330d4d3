// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.user.info;

import lombok.Data;

@Data
public class UserInfoIbSearchEntity {
    private Long cId;
}
