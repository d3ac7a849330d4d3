/*
 * Lists every user group as DTOs, copying each row's matching properties with BeanUtils. When the
 * repository returns null or no rows, the success result carries no data instead of an empty list.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.user.group.UserGroupDto;
import com.crm.rely.backend.core.pojo.table.UserGroupTable;
import com.shop.manager.dao.repository.UserGroupRepository;
import com.shop.manager.service.UserGroupService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserGroupServiceImpl implements UserGroupService {

    @Autowired
    private UserGroupRepository userGroupRepository;

    @Override
    public BaseResultDto<List<UserGroupDto>> getAllGroup() {
        List<UserGroupTable> userGroupTables = userGroupRepository.getAllByIdNotNull();
        if (userGroupTables != null && userGroupTables.size() > 0) {
            List<UserGroupDto> userGroupDtos = new ArrayList<>(userGroupTables.size());
            // Each DTO is a new object, so changing it does not touch the repository's table
            // objects.
            userGroupTables.forEach(value -> {
                UserGroupDto userGroupDto = new UserGroupDto();
                BeanUtils.copyProperties(value, userGroupDto);
                userGroupDtos.add(userGroupDto);
            });
            return BaseResultDto.success(userGroupDtos);
        }
        return BaseResultDto.success();
    }
}
