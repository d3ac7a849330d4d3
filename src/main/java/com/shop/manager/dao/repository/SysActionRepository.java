package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.SysActionTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * The ID and node lookups take pessimistic write locks, so they need an active transaction and
 * hold the rows until it ends. getAllByOrderByCode takes no lock and sorts ascending by code.
 */
@Repository
public interface SysActionRepository extends BaseRepository<SysActionTable> {

    /**
     * 根据ID获取第一个行为数据表
     * @param id ID
     * @return 行为数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    SysActionTable findFirstById(Long id);

    /**
     * 根据所有行为ID，获取对应的数据表列表
     *
     * @param actionIds 行为ID列表
     * @return 数据表列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<SysActionTable> findAllByIdIn(List<Long> actionIds);

    /**
     * 根据所有菜单ID，获取对应的数据表列表
     *
     * @param subIds 菜单ID列表
     * @return 数据表列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<SysActionTable> findAllByNodeIdIn(List<Long> subIds);

    /**
     * 根据code 升序
     *
     * @return 数据表列表
     */
    List<SysActionTable> getAllByOrderByCode();

}
