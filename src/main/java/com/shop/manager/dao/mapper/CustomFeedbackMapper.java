package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackListSearchEntity;
import com.crm.rely.backend.core.pojo.table.CustomFeedbackTable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-用户反馈
 */
@Repository
public interface CustomFeedbackMapper {

    /**
     * 分页-用户反馈
     * @return CustomFeedbackTable
     */
    List<CustomFeedbackTable> searchPageList(CustomFeedbackListSearchEntity customFeedbackListSearchEntity);

    /**
     * 分页-用户反馈
     * @return Integer
     */
    Integer searchCount(CustomFeedbackListSearchEntity customFeedbackListSearchEntity);

}
