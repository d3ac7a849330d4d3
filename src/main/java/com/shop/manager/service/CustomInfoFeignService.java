/*
 * Declares a Feign client, implemented by Spring Cloud at runtime, that sends customer-info
 * updates to the service registered as SHOP-CUSTOM-SERVICE using the multipart support
 * configuration.
 */
package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.entity.custom.info.CustomInfoUpdateEntity;
import com.shop.manager.configuration.FeignMultipartSupportConfig;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 客户基本信息Feign接口
 */
@FeignClient(name = "SHOP-CUSTOM-SERVICE",
    configuration = FeignMultipartSupportConfig.class)
public interface CustomInfoFeignService {

    /**
     * The unannotated parameter is encoded as the POST request body.
     */
    @PostMapping(value = "/custom/manage/update/info")
    BaseResultDto manageUpdate(CustomInfoUpdateEntity updateInfoEntity) throws Exception;

}
