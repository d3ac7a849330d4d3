/*
 * Edits and reads the points rules as two groups, index and other. updateForm turns both submitted
 * groups into table rows and hands them to the mapper in one batch inside a transaction.
 * getAllFormInfo loads all rules and splits them back into the two groups by symbol type: type 3
 * goes to index, and every other type goes to other.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.system.integral.SysIntegralRuleAllDto;
import com.crm.rely.backend.core.dto.system.integral.SysIntegralRuleDto;
import com.crm.rely.backend.core.entity.system.integral.SysIntegralRuleUpdateAllEntity;
import com.crm.rely.backend.core.entity.system.integral.SysIntegralRuleUpdateEntity;
import com.crm.rely.backend.core.pojo.table.SysIntegralRuleTable;
import com.google.common.collect.Lists;
import com.shop.manager.dao.mapper.SysIntegralRuleMapper;
import com.shop.manager.service.SysIntegralRuleService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 积分规则 服务实现类
 * </p>
 */
@Service
public class SysIntegralRuleServiceImpl implements SysIntegralRuleService {

    @Autowired
    private SysIntegralRuleMapper sysIntegralRuleMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResultDto<Object> updateForm(SysIntegralRuleUpdateAllEntity entity) throws Exception {
        // Rows from the other group are added before rows from the index group. Each row is a
        // fresh table object that carries only the properties BeanUtils can match by name.
        List<SysIntegralRuleTable> tables = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(entity.getOther())) {
            for (SysIntegralRuleUpdateEntity sysIntegralRuleUpdateEntity : entity.getOther()) {
                SysIntegralRuleTable table = new SysIntegralRuleTable();
                BeanUtils.copyProperties(sysIntegralRuleUpdateEntity, table);
                tables.add(table);
            }
        }
        if (!CollectionUtils.isEmpty(entity.getIndex())) {
            for (SysIntegralRuleUpdateEntity sysIntegralRuleUpdateEntity : entity.getIndex()) {
                SysIntegralRuleTable table = new SysIntegralRuleTable();
                BeanUtils.copyProperties(sysIntegralRuleUpdateEntity, table);
                tables.add(table);
            }
        }
        // When both groups are null or empty, the mapper is not called, and success is still
        // returned.
        if (!CollectionUtils.isEmpty(tables)) {
            sysIntegralRuleMapper.batchUpdateById(tables);
        }
        return BaseResultDto.success();
    }

    @Override
    public BaseResultDto<SysIntegralRuleAllDto> getAllFormInfo() throws Exception {
        List<SysIntegralRuleTable> tables = sysIntegralRuleMapper.getAll();
        List<SysIntegralRuleDto> others = Lists.newArrayList();
        List<SysIntegralRuleDto> indexs = Lists.newArrayList();
        // Each rule lands in exactly one group. For example, rules with types 1, 2 and 3 give two
        // entries in other and one in index.
        for (SysIntegralRuleTable table : tables) {
            if (table.getSymbolType() == 3) {
                SysIntegralRuleDto index = new SysIntegralRuleDto();
                BeanUtils.copyProperties(table, index);
                indexs.add(index);
            } else {
                SysIntegralRuleDto other = new SysIntegralRuleDto();
                BeanUtils.copyProperties(table, other);
                others.add(other);
            }
        }
        SysIntegralRuleAllDto allDto = new SysIntegralRuleAllDto();
        allDto.setIndex(indexs);
        allDto.setOther(others);
        return BaseResultDto.success(allDto);
    }
}
