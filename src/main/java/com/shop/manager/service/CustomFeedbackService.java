package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.feedback.CustomFeedbackDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackAddEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackListSearchEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 客户反馈服务
 */
public interface CustomFeedbackService {

    /**
     * 保存
     */
    void add(CustomFeedbackAddEntity feedbackAddEntity)
            throws ServiceException;

    /**
     * 获取反馈列表
     */
    ResultWithPagerDto<CustomFeedbackDto> searchPageList(CustomFeedbackListSearchEntity listSearchEntity)
            throws ServiceException;

    /**
     * 获取反馈详情
     */
    CustomFeedbackDto searchSingle(SingleLongEntity singleLongEntity)
            throws ServiceException;

}
