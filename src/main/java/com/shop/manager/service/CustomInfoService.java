package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.CustomInfoDto;
import com.crm.rely.backend.core.dto.custom.CustomListDto;
import com.crm.rely.backend.core.dto.custom.CustomListNameDto;
import com.crm.rely.backend.core.entity.custom.info.CustomInfoSyncEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomListNameEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomSearchEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomUpdateIntegralEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 客户基本信息服务
 */
public interface CustomInfoService {

    /**
     * 获取列表
     */
    BaseResultWithPagerDto<List<CustomListDto>> getList(CustomSearchEntity searchEntity) throws Exception;

    /**
     * 只获取客户名称列表
     */
    List<CustomListNameDto> getList(CustomListNameEntity listNameEntity) throws Exception;

    /**
     * 获取单条数据
     */
    CustomInfoDto getSingleCustomInfo(Long customId) throws Exception;

    /**
     * 更新
     */
    void updateIntegral(CustomUpdateIntegralEntity updateIntegralEntity)
            throws ServiceException;

    /**
     * 从CRM同步客户信息
     */
    BaseResultDto<Object> syncCustomInfoFromCrm(CustomInfoSyncEntity syncEntity)
            throws Exception;

}
