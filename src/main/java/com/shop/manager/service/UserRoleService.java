package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.role.UserAllRoleDto;
import com.crm.rely.backend.core.dto.user.role.UserNodeDisplayDto;
import com.crm.rely.backend.core.dto.user.role.UserRoleDto;
import com.crm.rely.backend.core.entity.user.role.UserRoleAddEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleOperateListEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleSearchEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateNumberEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 用户角色服务
 */
public interface UserRoleService {

    /**
     * 获取角色的菜单树
     */
    List<UserNodeDisplayDto> getUserNodeDisplay(Long roleId) throws ServiceException;

    /**
     * 判断角色是否存在
     */
    void existRole(Long roleId) throws ServiceException;

    /**
     * 新增角色
     */
    void addRoleInfo(UserRoleAddEntity userRoleAddEntity) throws ServiceException;

    /**
     * 编辑角色
     */
    void updateRoleInfo(UserRoleUpdateEntity userRoleUpdateEntity) throws ServiceException;

    /**
     * 编辑角色的菜单与动作
     */
    void updateRoleInfo(UserRoleOperateListEntity userRoleOperateListEntity) throws ServiceException;

    /**
     * 删除角色
     */
    void deleteRoleInfo(Long roleId) throws ServiceException;

    /**
     * 获取单个角色
     */
    UserRoleDto getRoleInfo(Long roleId) throws ServiceException;

    /**
     * 角色分页查询
     */
    ResultWithPagerDto<UserRoleDto> getListInfo(UserRoleSearchEntity userRoleSearchEntity) throws ServiceException;

    /**
     * 获取全部角色
     */
    List<UserAllRoleDto> getListInfo() throws ServiceException;

    /**
     * 批量变更角色人数
     */
    void updateNumber(List<UserRoleUpdateNumberEntity> entitys) throws ServiceException;

    /**
     * 变更角色人数
     */
    void updateNumber(UserRoleUpdateNumberEntity entity) throws ServiceException;

    /**
     * 获取角色编码
     */
    String getRoleCodeById(Long id) throws ServiceException;

}
