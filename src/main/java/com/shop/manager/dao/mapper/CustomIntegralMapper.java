package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralSearchEntity;
import com.crm.rely.backend.core.pojo.view.CustomIntegralView;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis-客户积分
 */
@Repository
public interface CustomIntegralMapper {

    /**
     * 分页-搜索客户积分
     * @return CustomIntegralView
     */
    List<CustomIntegralView> searchPageList(CustomIntegralSearchEntity customIntegralSearchEntity);

    /**
     * 分页-搜索客户积分
     * @return Integer
     */
    Integer searchCount(CustomIntegralSearchEntity customIntegralSearchEntity);

    /**
     * 分页-搜索客户积分(拓展统计)
     * @return CustomIntegralView
     */
    CustomIntegralView searchSum(CustomIntegralSearchEntity customIntegralSearchEntity);

    /**
     * 获取-单个客户积分
     * @return CustomIntegralView
     */
    CustomIntegralView searchSingleById(Long id);

}
