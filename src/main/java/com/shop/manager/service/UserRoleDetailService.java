package com.shop.manager.service;

import com.crm.rely.backend.core.pojo.table.UserRoleDetailTable;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 用户角色详情服务
 */
public interface UserRoleDetailService {

    /**
     * 编辑用户角色详情
     */
    void update(List<UserRoleDetailTable> detailTableList, Long roleId)
            throws ServiceException;

    /**
     * 通过角色编号获取权限详情
     */
    List<UserRoleDetailTable> getUserRoleDetailsByRoleId(Long roleId)
            throws ServiceException;

    /**
     * 通过角色编号删除详情
     */
    void deleteRoleDetailByRoleId(Long roleId)
            throws ServiceException;

}
