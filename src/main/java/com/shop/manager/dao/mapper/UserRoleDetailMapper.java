package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.pojo.table.UserRoleDetailTable;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 基本数据:用户-角色-子分系统关联表
 * mybatis mapper
 */
@Repository
public interface UserRoleDetailMapper {

    /**
     * 根据角色ID获取关联关系
     *
     * @param roleId 角色ID
     * @return 列表
     */
    List<UserRoleDetailTable> findAllByRoleId(@Param("roleId") Long roleId);

    /**
     * 批量删除数据库的所有记录(必须已经是托管态的)
     */
    void delete(List<UserRoleDetailTable> userRoleDetailTables);

}
