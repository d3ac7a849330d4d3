package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserRoleTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * The existence checks and getFirstById read without a lock. findFirstById and findAllByIdIn lock
 * rows for writing and need a transaction. existsByDepartmentIdIn is true when any role belongs to
 * any of the given departments.
 */
@Repository
public interface UserRoleRepository extends BaseRepository<UserRoleTable> {

    /**
     * 根据角色名称，判断角色是否存在
     * @param name 角色名称
     * @return 是否存在
     */
    boolean existsByName(String name);

    /**
     * 根据角色ID，判断角色是否存在
     * @param id ID
     * @return 是否存在
     */
    boolean existsById(Long id);

    /**
     * 根据部门ID列表，判断是否存在角色
     *
     * @param orgIdList 部门ID列表
     * @return 是否存在
     */
    boolean existsByDepartmentIdIn(Iterable<Long> orgIdList);

    /**
     * 根据角色ID列表，查询角色列表(带锁)
     * @param roleIdList 角色ID列表
     * @return 角色列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<UserRoleTable> findAllByIdIn(List<Long> roleIdList);

    /**
     * 根据角色ID，查询角色(带锁)
     * @param id ID
     * @return 角色
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    UserRoleTable findFirstById(Long id);

    /**
     * 根据角色ID，查询角色
     * @param id ID
     * @return 角色
     */
    UserRoleTable getFirstById(Long id);

}
