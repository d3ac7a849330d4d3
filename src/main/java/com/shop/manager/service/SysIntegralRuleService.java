package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.system.integral.SysIntegralRuleAllDto;
import com.crm.rely.backend.core.entity.system.integral.SysIntegralRuleUpdateAllEntity;

/**
 * 系统积分规则服务
 */
public interface SysIntegralRuleService {

    /**
     * 保存全部表单
     */
    BaseResultDto<Object> updateForm(SysIntegralRuleUpdateAllEntity updateAllEntity)
            throws Exception;

    /**
     * 获取全部表单信息
     */
    BaseResultDto<SysIntegralRuleAllDto> getAllFormInfo()
            throws Exception;

}
