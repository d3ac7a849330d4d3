package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.integral.channel.IntegralChannelDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelAddEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelDeleteEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelSearchEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 积分渠道服务
 */
public interface IntegralChannelService {

    /**
     * 获取积分渠道列表
     */
    List<IntegralChannelDto> getIntegralChannelList()
            throws ServiceException;

    /**
     * 新增积分渠道
     */
    void add(IntegralChannelAddEntity channelAddEntity)
            throws ServiceException;

    /**
     * 更新积分渠道
     */
    void update(IntegralChannelUpdateEntity channelUpdateEntity)
            throws ServiceException;

    /**
     * 删除积分渠道
     */
    void delete(IntegralChannelDeleteEntity channelDeleteEntity)
            throws ServiceException;

    /**
     * 获取积分渠道分页列表
     */
    ResultWithPagerDto<IntegralChannelDto> searchPageList(IntegralChannelSearchEntity searchEntity)
            throws ServiceException;

    /**
     * 获取单条积分渠道信息
     */
    IntegralChannelDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

}
