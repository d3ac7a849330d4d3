/*
 * Stores, reads and removes the detail rows of a role, keyed by role id. Replacement finds and
 * deletes the old rows through the mapper and saves the new ones through the repository, while the
 * plain read and the role-wide delete use only the repository.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.pojo.table.UserRoleDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.UserRoleDetailMapper;
import com.shop.manager.dao.repository.UserRoleDetailRepository;
import com.shop.manager.service.UserRoleDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserRoleDetailServiceImpl implements UserRoleDetailService {

    @Autowired
    private UserRoleDetailRepository userRoleDetailRepository;
    @Autowired
    private UserRoleDetailMapper userRoleDetailMapper;

    /**
     * rollbackFor = Exception.class also rolls back on checked exceptions such as
     * ServiceException, so the delete and the save below commit or fail together and a failed save
     * leaves the old rows in place.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(List<UserRoleDetailTable> userRoleDetailTables, Long roleId) throws ServiceException {
        // Existing rows for the role are deleted before saving, so the role ends with exactly the
        // given list; passing null or an empty list simply clears it.
        List<UserRoleDetailTable> deleteUserRoleDetailTables = userRoleDetailMapper.findAllByRoleId(roleId);
        if (deleteUserRoleDetailTables != null && deleteUserRoleDetailTables.size() > 0) {
            userRoleDetailMapper.delete(deleteUserRoleDetailTables);
        }
        if (userRoleDetailTables != null && userRoleDetailTables.size() > 0) {
            userRoleDetailRepository.save(userRoleDetailTables);
        }
    }

    @Override
    public List<UserRoleDetailTable> getUserRoleDetailsByRoleId(Long roleId) throws ServiceException {
        List<UserRoleDetailTable> roleDetailTables = userRoleDetailRepository.findAllByRoleId(roleId);
        return roleDetailTables;
    }

    /**
     * 通过roleId删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteRoleDetailByRoleId(Long roleId) throws ServiceException {
        // Returns early when the role has no rows, so deleting an unknown or empty role is a no-op
        // rather than an error.
        List<UserRoleDetailTable> userRoleDetailTables = userRoleDetailRepository.findAllByRoleId(roleId);
        if (userRoleDetailTables == null || userRoleDetailTables.size() == 0) {
            return;
        }
        userRoleDetailRepository.delete(userRoleDetailTables);
    }
}
