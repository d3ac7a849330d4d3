package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.IntegralChannelTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * getAllByIdNotNull loads every channel row without paging. findAllByIdIn may return fewer rows
 * than the IDs given because unknown IDs are skipped. The find and get single lookups are
 * identical and take no lock.
 */
@Repository
public interface IntegralChannelRepository extends BaseRepository<IntegralChannelTable> {

    /**
     * 查询所有的通道数据表
     *
     * @return IntegralChannelTable
     */
    List<IntegralChannelTable> getAllByIdNotNull();

    /**
     * 根据ID批量获取通道数据表
     *
     * @param channelIdList 通道ID列表
     * @return IntegralChannelTable
     */
    List<IntegralChannelTable> findAllByIdIn(List<Long> channelIdList);

    /**
     * 根据通道ID，查询通道配置
     * @param channelId 通道ID
     * @return IntegralChannelTable
     */
    IntegralChannelTable findFirstById(Long channelId);

    /**
     * 根据通道ID，查询通道配置
     *
     * @param channelId 通道ID
     * @return IntegralChannelTable
     */
    IntegralChannelTable getFirstById(Long channelId);

}
