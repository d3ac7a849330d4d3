package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CustomIntegralTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * findFirstById and getFirstById are the same unlocked query, and either returns null for a
 * missing ID. findAllByIdIn returns only rows that exist and skips unknown IDs.
 */
@Repository
public interface CustomIntegralRepository extends BaseRepository<CustomIntegralTable> {

    /**
     * 根据一批积分发放ID，查询积分发放配置列表
     *
     * @param grantIdList ID列表
     * @return CustomIntegralTable
     */
    List<CustomIntegralTable> findAllByIdIn(List<Long> grantIdList);

    /**
     * 获取-客户积分
     *
     * @param id 客户积分ID
     * @return CustomIntegralTable
     */
    CustomIntegralTable findFirstById(Long id);

    /**
     * 获取-客户积分
     *
     * @param id 客户积分ID
     * @return CustomIntegralTable
     */
    CustomIntegralTable getFirstById(Long id);

}
