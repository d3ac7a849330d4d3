package com.shop.manager.service;

import com.crm.rely.backend.core.dto.system.config.SysConfigSearchDto;
import com.crm.rely.backend.core.pojo.table.SysConfigTable;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 系统配置服务
 */
public interface SysConfigService {

    /**
     * 获取可用配置
     * @param code 代号
     */
    SysConfigSearchDto searchSingleByCode(String code)
            throws ServiceException;

    /**
     * 获取可用配置
     * @param code 代号
     */
    List<SysConfigSearchDto> searchSingleByCodes(List<String> code)
            throws ServiceException;

    /**
     * 获取系统配置
     *
     * @param codes 配置代号
     * @return 配置集合
     */
    List<SysConfigTable> getByCodes(List<String> codes)
            throws ServiceException;

}
