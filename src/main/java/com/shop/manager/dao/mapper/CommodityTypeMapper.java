package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeSearchEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTypeTable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-商品分类
 */
@Repository
public interface CommodityTypeMapper {

    /**
     * 分页-商品分类
     * @return CommodityTypeTable
     */
    List<CommodityTypeTable> searchPageList(CommodityTypeSearchEntity commodityTypeSearchEntity);

    /**
     * 分页-商品分类
     * @return Integer
     */
    Integer searchCount(CommodityTypeSearchEntity commodityTypeSearchEntity);

}
