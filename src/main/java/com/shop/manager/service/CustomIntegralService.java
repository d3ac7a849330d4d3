package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralSumDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralAddEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralSearchEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dto.CustomIntegralExportDto;

import java.util.List;

/**
 * 客户积分服务
 */
public interface CustomIntegralService {

    /**
     * 新增客户积分
     */
    void add(CustomIntegralAddEntity addEntity)
            throws ServiceException;

    /**
     * 更新客户积分
     */
    void update(CustomIntegralUpdateEntity updateEntity)
            throws ServiceException;

    /**
     * 删除客户积分
     */
    void delete(SingleLongEntity singleLongEntity)
            throws ServiceException;

    /**
     * 获取积分列表
     *
     * @param searchEntity 搜索实体类
     */
    ResultWithPagerDto<CustomIntegralDto> searchPageList(CustomIntegralSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取积分合计
     *
     * @param searchEntity 搜索实体类
     */
    BaseResultWithPagerDto<CustomIntegralSumDto> searchTotal(CustomIntegralSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取单条积分详情
     */
    CustomIntegralDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

    /**
     * 客户积分数据导出
     */
    List<CustomIntegralExportDto> searchExportList(CustomIntegralSearchEntity searchEntity)
            throws Exception;

}
