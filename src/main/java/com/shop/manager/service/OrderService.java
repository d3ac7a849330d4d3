package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.order.OrderDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.order.OrderApproveEntity;
import com.crm.rely.backend.core.entity.order.OrderSearchEntity;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dto.OrderExportDto;

import java.util.List;

/**
 * 订单服务
 */
public interface OrderService {

    /**
     * 审批
     */
    void approve(OrderApproveEntity orderApproveEntity)
            throws ServiceException;

    /**
     * 获取列表
     */
    ResultWithPagerDto<OrderDto> searchPageList(OrderSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取单条详情
     */
    OrderDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

    /**
     * 数据导出
     */
    List<OrderExportDto> export(OrderSearchEntity searchEntity)
            throws Exception;

}
