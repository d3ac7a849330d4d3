package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.pojo.table.SysNodeTable;
import com.crm.rely.backend.core.pojo.view.SysNodeView;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * mybatis节点(菜单)
 */
@Repository
public interface SysNodeMapper {

    /**
     * 根据角色获取节点(菜单)
     * @param roleId 角色ID
     * @return 节点(菜单)
     */
    List<SysNodeView> getSysNodesByRoleId(@Param("roleId") Long roleId);

    /**
     * 区别于[getSysNodesByRoleId],该方法是查询所有的节点，有就打上标记
     * @param roleId 角色ID
     * @return 节点(菜单)
     */
    List<SysNodeTable> findAllByRoleId(@Param("roleId") Long roleId);

    /**
     * 批量删除数据库的所有记录(必须已经是托管态的)
     */
    void delete(List<SysNodeTable> sysNodeTables);

}
