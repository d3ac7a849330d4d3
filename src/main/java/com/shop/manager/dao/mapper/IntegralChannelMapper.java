package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelSearchEntity;
import com.crm.rely.backend.core.pojo.table.IntegralChannelTable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-积分通道
 */
@Repository
public interface IntegralChannelMapper {

    /**
     * 分页-积分通道
     * @return IntegralChannelTable
     */
    List<IntegralChannelTable> searchPageList(IntegralChannelSearchEntity integralChannelSearchEntity);

    /**
     * 分页-积分通道
     * @return Integer
     */
    Integer searchCount(IntegralChannelSearchEntity integralChannelSearchEntity);

}
