package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.commodity.CommodityDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityAddEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.CommoditySearchEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 商品服务
 */
public interface CommodityService {

    /**
     * 新增
     */
    void add(CommodityAddEntity commodityAddEntity)
            throws ServiceException;

    /**
     * 更新
     */
    void update(CommodityUpdateEntity commodityUpdateEntity)
            throws ServiceException;

    /**
     * 删除
     */
    void delete(CommodityDeleteEntity commodityDeleteEntity)
            throws ServiceException;

    /**
     * 获取列表
     */
    ResultWithPagerDto<CommodityDto> searchPageList(CommoditySearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取单条
     */
    CommodityDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

}
