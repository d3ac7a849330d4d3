/*
 * Lombok @Data row for a points export; BeanUtils fills it by matching property names.
 */
package com.shop.manager.dto;

import java.util.Date;

import lombok.Data;

/**
 * 客户积分导出
 */
@Data
public class CustomIntegralExportDto {

    private String customName;
    private String channelName;
    private Integer integral;
    private String explain;
    private Date addTime;

}
