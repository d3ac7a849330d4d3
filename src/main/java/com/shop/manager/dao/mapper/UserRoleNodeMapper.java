package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.pojo.table.UserRoleNodeTable;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 基本数据:用户-角色-菜单关联表
 * mybatis mapper
 */
@Repository
public interface UserRoleNodeMapper {

    /**
     * 根据角色ID获取关联关系
     *
     * @param roleId 角色ID
     * @return 列表
     */
    List<UserRoleNodeTable> findAllByRoleId(@Param("roleId") Long roleId);

    /**
     * 批量删除数据库的所有记录(必须已经是托管态的)
     */
    void delete(List<UserRoleNodeTable> userRoleNodeTables);

}
