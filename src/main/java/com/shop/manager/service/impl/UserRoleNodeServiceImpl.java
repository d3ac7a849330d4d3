/*
 * Replaces, reads and removes the node links of a role. update wipes every row the node mapper
 * finds for the role and then saves the given rows through the repository, so callers must pass
 * the full desired set, not additions; node views come straight from the node mapper, and
 * role-wide deletion goes through the repository.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.pojo.table.UserRoleNodeTable;
import com.crm.rely.backend.core.pojo.view.SysNodeView;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.SysNodeMapper;
import com.shop.manager.dao.mapper.UserRoleNodeMapper;
import com.shop.manager.dao.repository.UserRoleNodeRepository;
import com.shop.manager.service.UserRoleNodeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Node rows for a role, replaced as a whole set or deleted by role id. Node views are read through
 * the node mapper.
 */
@Service
public class UserRoleNodeServiceImpl implements UserRoleNodeService {

    @Autowired
    private UserRoleNodeRepository userRoleNodeRepository;
    @Autowired
    private UserRoleNodeMapper userRoleNodeMapper;
    @Autowired
    private SysNodeMapper sysNodeMapper;

    /**
     * REQUIRED joins a transaction already open in the caller, so a larger role edit and this
     * replacement roll back as one; rollbackFor covers checked exceptions like ServiceException
     * too.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void update(List<UserRoleNodeTable> userRoleNodeTables, Long roleId) throws ServiceException {
        List<UserRoleNodeTable> deleteUserRoleNodeTables = userRoleNodeMapper.findAllByRoleId(roleId);
        if (deleteUserRoleNodeTables != null && deleteUserRoleNodeTables.size() > 0) {
            userRoleNodeMapper.delete(deleteUserRoleNodeTables);
        }
        // Skipped for null or empty input, which leaves the role with no nodes after the delete
        // above.
        if (userRoleNodeTables != null && userRoleNodeTables.size() > 0) {
            userRoleNodeRepository.save(userRoleNodeTables);
        }
    }

    @Override
    public List<SysNodeView> getSysNodesByRoleId(Long roleId) throws ServiceException {
        List<SysNodeView> sysNodeViews = sysNodeMapper.getSysNodesByRoleId(roleId);
        return sysNodeViews;
    }

    /**
     * 通过roleId删除
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void deleteRoleNodeByRoleId(Long roleId) throws ServiceException {
        // No rows means nothing to do: the method returns instead of issuing an empty delete.
        List<UserRoleNodeTable> userRoleNodeTables = userRoleNodeRepository.findAllByRoleId(roleId);
        if (userRoleNodeTables == null || userRoleNodeTables.size() == 0) {
            return;
        }
        userRoleNodeRepository.delete(userRoleNodeTables);
    }

}
