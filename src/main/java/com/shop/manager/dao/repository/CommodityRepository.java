package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CommodityTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * findFirstById and getFirstById run the same derived lookup, and both return null for an unknown
 * ID.
 */
@Repository
public interface CommodityRepository extends BaseRepository<CommodityTable> {

    /**
     * 查询所有的数据表
     *
     * @return 数据表列表
     */
    List<CommodityTable> getAllByIdNotNull();

    /**
     * 根据所有商品ID，获取商品数据表列表
     *
     * @param idList 商品列表
     * @return 数据表列表
     */
    List<CommodityTable> findAllByIdIn(List<Long> idList);

    /**
     * 根据商品ID，获取商品数据表
     * @param id 商品ID
     * @return 商品数据表
     */
    CommodityTable findFirstById(Long id);

    /**
     * 根据商品ID，获取商品数据表
     * @param id 商品ID
     * @return 商品数据表
     */
    CommodityTable getFirstById(Long id);
}
