package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.commodity.type.CommodityTypeDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeAddEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeSearchEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 商品类型服务
 */
public interface CommodityTypeService {

    /**
     * 获取商品类型列表
     */
    List<CommodityTypeDto> getCommodityTypeList()
            throws ServiceException;

    /**
     * 新增商品类型
     */
    void add(CommodityTypeAddEntity commodityTypeAddEntity)
            throws ServiceException;

    /**
     * 更新商品类型
     */
    void update(CommodityTypeUpdateEntity commodityTypeUpdateEntity)
            throws ServiceException;

    /**
     * 删除商品类型
     */
    void delete(CommodityTypeDeleteEntity commodityTypeDeleteEntity)
            throws ServiceException;

    /**
     * 获取商品类型列表
     */
    ResultWithPagerDto<CommodityTypeDto> searchPageList(CommodityTypeSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取单个商品类型
     */
    CommodityTypeDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

    /**
     * 数据校验
     */
    void validated(MultipartFile file)
            throws ServiceException;

    /**
     * 商品封面文件上传
     */
    String uploadFile(MultipartFile file)
            throws Exception;

}
