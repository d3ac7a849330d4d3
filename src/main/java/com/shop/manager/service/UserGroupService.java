/*
 * Contract for fetching every user group wrapped in a result object.
 */
package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.user.group.UserGroupDto;

import java.util.List;

/**
 * 用户组别管理
 */
public interface UserGroupService {
    /**
     * This declares no checked exceptions, unlike the other services here.
     */
    public BaseResultDto<List<UserGroupDto>> getAllGroup();
}
