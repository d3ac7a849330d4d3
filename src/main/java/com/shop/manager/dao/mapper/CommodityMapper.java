package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.commodity.CommoditySearchEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-商品
 */
@Repository
public interface CommodityMapper {

    /**
     * 分页-商品
     * @return CommodityTable
     */
    List<CommodityTable> searchPageList(CommoditySearchEntity commoditySearchEntity);

    /**
     * 分页-商品
     * @return Integer
     */
    Integer searchCount(CommoditySearchEntity commoditySearchEntity);

}
