/*
 * Serves the integral rule settings over two POST endpoints: one saves a whole updated rule form
 * and the other reads all rule info back. Both delegate entirely to SysIntegralRuleService and
 * return its result.
 */
package com.shop.manager.controller.crm.manage;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.system.integral.SysIntegralRuleAllDto;
import com.crm.rely.backend.core.entity.system.integral.SysIntegralRuleUpdateAllEntity;
import com.shop.manager.service.SysIntegralRuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shop/manage/service/sys/integral/rule")
public class SysIntegralRuleMSController {

    @Autowired
    private SysIntegralRuleService sysIntegralRuleService;

    /**
     * 前端-修改积分规则基础信息
     * @return BaseResultDto<Object>
     * @throws Exception 异常
     */
    @PostMapping("/update")
    public BaseResultDto<Object> updateForm(@RequestBody @Validated SysIntegralRuleUpdateAllEntity sysIntegralRuleUpdateAllEntity) throws Exception {
        // @Validated makes Spring check the body's constraints before this line runs, so an
        // invalid form is rejected and the service is never called.
        return this.sysIntegralRuleService.updateForm(sysIntegralRuleUpdateAllEntity);
    }

    /**
     * 前端-积分规则基础信息
     * @return BaseResultDto<SysIntegralRuleAllDto>
     * @throws Exception 异常
     */
    @PostMapping("/search/all")
    public BaseResultDto<SysIntegralRuleAllDto> searchAll() throws Exception {
        // This endpoint takes no request body even though it is POST, and its result comes only
        // from the service's getAllFormInfo.
        return this.sysIntegralRuleService.getAllFormInfo();
    }

}
