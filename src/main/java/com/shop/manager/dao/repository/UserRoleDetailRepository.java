package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserRoleDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * findAllByIdNotInAndRoleId returns a role's links whose IDs are not in the given list, that is,
 * those missing from a submitted set. findAllByIdInAndRoleId is limited to that role, so IDs
 * belonging to other roles are ignored.
 */
@Repository
public interface UserRoleDetailRepository extends BaseRepository<UserRoleDetailTable> {

    /**
     * 根据关联关系ID和角色ID，获取关联关系表
     *
     * @param detailIds 关联关系ID
     * @param roleId    角色ID
     * @return 关联关系表
     */
    List<UserRoleDetailTable> findAllByIdNotInAndRoleId(List<Long> detailIds, Long roleId);

    /**
     * 根据关联关系ID和角色ID，获取关联关系表
     *
     * @param detailIds 关联关系ID
     * @param roleId    角色ID
     * @return 关联关系表
     */
    List<UserRoleDetailTable> findAllByIdInAndRoleId(List<Long> detailIds, Long roleId);

    /**
     * 根据角色ID，获取关联关系表
     *
     * @param roleId 角色ID
     * @return 关联关系表
     */
    List<UserRoleDetailTable> findAllByRoleId(Long roleId);

}
