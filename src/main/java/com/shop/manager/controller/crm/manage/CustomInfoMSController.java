/*
 * Exposes one POST endpoint that takes a customer-info sync payload from the request body, hands
 * it to CustomInfoService and returns the service's result unchanged.
 */
package com.shop.manager.controller.crm.manage;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.entity.custom.info.CustomInfoSyncEntity;
import com.shop.manager.service.CustomInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shop/manage/service/custom/info")
public class CustomInfoMSController {

    @Autowired
    private CustomInfoService customInfoService;

    @PostMapping("/sync")
    public BaseResultDto<Object> syncCustomInfo(@RequestBody CustomInfoSyncEntity customInfoSyncEntity) throws Exception {
        return customInfoService.syncCustomInfoFromCrm(customInfoSyncEntity);
    }

}
