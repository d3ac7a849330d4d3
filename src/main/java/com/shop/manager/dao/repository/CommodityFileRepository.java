package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CommodityFileTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Queries are derived from method names, and find and get prefixes run the same query, so each
 * find/get pair here returns identical results. First lookups return null when no row matches.
 * getAllByIdNotNull loads every row with no paging.
 */
@Repository
public interface CommodityFileRepository extends BaseRepository<CommodityFileTable> {

    /**
     * 查询所有的数据表
     *
     * @return 数据表列表
     */
    List<CommodityFileTable> getAllByIdNotNull();

    /**
     * 根据所有文件ID，获取文件数据表列表
     *
     * @param fileIds 文件ID列表
     * @return 数据表列表
     */
    List<CommodityFileTable> findAllByIdIn(List<Long> fileIds);

    /**
     * 根据所有商品ID，获取文件数据表列表
     *
     * @param commodityIds 商品ID列表
     * @return 数据表列表
     */
    List<CommodityFileTable> findAllByCommodityIdIn(List<Long> commodityIds);

    /**
     * 根据商品ID，获取文件数据表列表
     * @param commodityId 商品ID
     * @return 数据表列表
     */
    List<CommodityFileTable> findAllByCommodityId(Long commodityId);

    /**
     * 根据商品ID，获取文件数据表列表
     *
     * @param commodityId 商品ID
     * @return 数据表列表
     */
    List<CommodityFileTable> getAllByCommodityId(Long commodityId);

    /**
     * 根据所有商品ID，获取文件数据表列表
     *
     * @param commodityId 商品ID列表
     * @return 数据表列表
     */
    List<CommodityFileTable> getAllByCommodityIdIn(List<Long> commodityId);

    /**
     * 根据文件ID，获取第一个文件数据表
     *
     * @param fileId 文件ID
     * @return 第一个商品文件表
     */
    CommodityFileTable findFirstById(Long fileId);

    /**
     * 根据文件ID，获取第一个文件数据表
     *
     * @param fileId 文件ID
     * @return 第一个商品文件表
     */
    CommodityFileTable getFirstById(Long fileId);

}
