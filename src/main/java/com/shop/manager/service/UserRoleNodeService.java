package com.shop.manager.service;

import com.crm.rely.backend.core.pojo.table.UserRoleNodeTable;
import com.crm.rely.backend.core.pojo.view.SysNodeView;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 用户角色节点
 */
public interface UserRoleNodeService {

    /**
     * 编辑用户角色节点
     */
    void update(List<UserRoleNodeTable> nodeTableList, Long roleId)
            throws ServiceException;

    /**
     * 通过角色编号获取系统节点列表
     */
    List<SysNodeView> getSysNodesByRoleId(Long roleId)
            throws ServiceException;

    /**
     * 通过角色编号删除详情
     */
    void deleteRoleNodeByRoleId(Long roleId)
            throws ServiceException;

}
