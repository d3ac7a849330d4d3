package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.pojo.table.SysIntegralRuleTable;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * mybatis-系统积分规则
 */
@Component
public interface SysIntegralRuleMapper {

    /**
     * 查询全部可用的积分规则
     * @return SysIntegralRuleTable
     */
    List<SysIntegralRuleTable> getAll();

    /**
     * 更新有效的积分规则
     */
    void updateById(SysIntegralRuleTable sysIntegralRuleTable);

    /**
     * 更新有效的积分规则
     */
    void batchUpdateById(List<SysIntegralRuleTable> sysIntegralRuleTableList);

}
