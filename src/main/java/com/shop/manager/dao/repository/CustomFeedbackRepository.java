/*
 * Repository for feedback rows. Spring Data derives getFirstById from its name, and it returns
 * null when no row matches.
 */
package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CustomFeedbackTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface CustomFeedbackRepository extends BaseRepository<CustomFeedbackTable> {

    /**
     * 获取-用户反馈(单个)
     * @param id 用户反馈ID
     * @return CustomFeedbackTable
     */
    CustomFeedbackTable getFirstById(Long id);

}
