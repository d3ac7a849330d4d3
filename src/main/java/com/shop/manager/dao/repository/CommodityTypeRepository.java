package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CommodityTypeTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * getAllByIdNotNull returns every row without paging. The find/get First pair run the same derived
 * query and return null when the ID is absent.
 */
@Repository
public interface CommodityTypeRepository extends BaseRepository<CommodityTypeTable> {

    /**
     * 查询所有的数据表
     *
     * @return 数据表列表
     */
    List<CommodityTypeTable> getAllByIdNotNull();

    /**
     * 根据所有商品类型ID，获取商品类型数据表列表
     *
     * @param idList ID列表
     * @return 数据表列表
     */
    List<CommodityTypeTable> findAllByIdIn(List<Long> idList);

    /**
     * 根据商品类型ID，获取第一个商品类型数据表
     *
     * @param id ID
     * @return 数据表
     */
    CommodityTypeTable findFirstById(Long id);

    /**
     * 根据商品类型ID，获取第一个商品类型数据表
     *
     * @param id ID
     * @return 数据表
     */
    CommodityTypeTable getFirstById(Long id);


}
