/*
 * Lombok @Data row for an order export: serial, customer, item, quantity, points, status name,
 * tracking number and time.
 */
package com.shop.manager.dto;

import java.util.Date;

import lombok.Data;

/**
 * 订单导出
 */
@Data
public class OrderExportDto {

    private String serial;
    private String customName;
    private Long CID;
    private String commodityName;
    private Integer commodityNumber;
    private Integer integral;
    private String statusName;
    private String trackingNumber;
    private Date addTime;

}
