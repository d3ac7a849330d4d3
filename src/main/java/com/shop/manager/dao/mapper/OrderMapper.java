package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.order.OrderSearchEntity;
import com.crm.rely.backend.core.pojo.view.OrderView;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-积分兑换订单
 */
@Repository
public interface OrderMapper {

    /**
     * 分页-订单
     * @return OrderView
     */
    List<OrderView> searchPageList(OrderSearchEntity orderSearchEntity);

    /**
     * 分页-订单
     * @return Integer
     */
    Integer searchCount(OrderSearchEntity orderSearchEntity);

    /**
     * 单个查询
     * @param id ID
     * @return OrderView
     */
    OrderView searchSingleById(Long id);

}
