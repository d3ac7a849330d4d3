package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.department.UserDepartmentSearchDto;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentAddEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentDeleteEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentSearchEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 用户部门服务
 */
public interface UserDepartmentService {

    /**
     * 新增部门
     */
    void add(UserDepartmentAddEntity departmentAddEntity)
            throws ServiceException;

    /**
     * 更新部门
     */
    void update(UserDepartmentUpdateEntity departmentUpdateEntity)
            throws ServiceException;

    /**
     * 删除部门
     */
    void delete(UserDepartmentDeleteEntity deleteEntity)
            throws ServiceException;

    /**
     * 部门分页查询
     */
    @SuppressWarnings("all")
    BaseResultWithPagerDto searchPage(UserDepartmentSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取列表数据
     */
    @SuppressWarnings("all")
    BaseResultDto searchList()
            throws ServiceException;

    /**
     * 部门详情查询
     */
    UserDepartmentSearchDto searchSingle(Long departmentId)
            throws ServiceException;

}
