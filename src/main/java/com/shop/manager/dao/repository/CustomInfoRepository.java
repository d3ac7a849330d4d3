package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * Only findFirstById takes a pessimistic write lock, so it must run inside a transaction, which
 * holds the lock until it ends. The lookups by cId take no lock.
 */
@Repository
public interface CustomInfoRepository extends BaseRepository<CustomInfoTable> {

    /**
     * 根据CRM的ID获取前端用户
     *
     * @param cId CRM的ID
     * @return CustomInfoTable
     */
    CustomInfoTable getFirstByCId(Long cId);

    /**
     * 根据ID获取数据表(带锁)
     * @param id ID
     * @return 数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    CustomInfoTable findFirstById(Long id);

    /**
     * 根据CRM的ID统计前端用户数量
     *
     * @param cId CRM的ID
     * @return 数量
     */
    Integer countByCId(Long cId);

}
