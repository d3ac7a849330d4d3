package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserRoleNodeTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * For one role, findAllByIdNotInAndRoleId yields the links outside the given ID list.
 * findAllByIdInAndRoleId yields those inside it, ignoring IDs that belong to other roles.
 */
@Repository
public interface UserRoleNodeRepository extends BaseRepository<UserRoleNodeTable> {

    /**
     * 根据关联关系ID和角色ID，获取关联关系表
     *
     * @param detailIds 关联关系ID
     * @param roleId    角色ID
     * @return 关联关系表
     */
    List<UserRoleNodeTable> findAllByIdNotInAndRoleId(List<Long> detailIds, Long roleId);

    /**
     * 根据关联关系ID和角色ID，获取关联关系表
     *
     * @param detailIds 关联关系ID
     * @param roleId    角色ID
     * @return 关联关系表
     */
    List<UserRoleNodeTable> findAllByIdInAndRoleId(List<Long> detailIds, Long roleId);

    /**
     * 根据角色ID，获取关联关系表
     *
     * @param roleId 角色ID
     * @return 关联关系表
     */
    List<UserRoleNodeTable> findAllByRoleId(Long roleId);

}
