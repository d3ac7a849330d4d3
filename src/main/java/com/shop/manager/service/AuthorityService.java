package com.shop.manager.service;

import com.crm.rely.backend.core.entity.system.action.SysActionAddEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionDeleteEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionUpdateEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeAddEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeDeleteEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 权限控制层
 */
public interface AuthorityService {

    /**
     * 新增动作
     */
    void add(SysActionAddEntity actionAddEntity) throws ServiceException;

    /**
     * 删除动作
     */
    void delete(SysActionDeleteEntity actionDeleteEntity) throws ServiceException;

    /**
     * 修改动作
     */
    void update(SysActionUpdateEntity actionUpdateEntity) throws ServiceException;

    /**
     * 新增节点
     */
    void add(SysNodeAddEntity nodeAddEntity) throws ServiceException;

    /**
     * 删除节点
     */
    void delete(SysNodeDeleteEntity nodeDeleteEntity) throws ServiceException;

    /**
     * 修改节点
     */
    void update(SysNodeUpdateEntity nodeUpdateEntity) throws ServiceException;

    /**
     * 更新redis权限识别
     */
    String updateRedisAuthorityIdentification() throws ServiceException;

}
