/*
 * Looks up menu node rows by ID, by ID list and by parent ID list. Every query takes a
 * PESSIMISTIC_WRITE lock, so callers must run inside a transaction, and other transactions that
 * lock the same rows wait until it ends.
 */
package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.SysNodeTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * findAllByPidIn matches rows whose pid is in the given list, so it returns the direct children of
 * those parents.
 */
@Repository
public interface SysNodeRepository extends BaseRepository<SysNodeTable> {

    /**
     * 根据菜单ID，获取对应的数据表信息
     *
     * @param subId 菜单ID
     * @return 数据表信息
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    SysNodeTable findFirstById(Long subId);

    /**
     * 根据所有菜单ID，获取对应的数据表列表
     *
     * @param subIds 菜单ID列表
     * @return 数据表列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<SysNodeTable> findAllByIdIn(List<Long> subIds);

    /**
     * 根据所有父级ID，获取对应的数据表列表
     *
     * @param pids 父级ID列表
     * @return 数据表列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<SysNodeTable> findAllByPidIn(List<Long> pids);

}
