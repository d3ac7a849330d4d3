/*
 * Reads and updates customer records. The two getList forms read from the MyBatis DAO: one pages
 * with a count, the other lists names without paging. A single customer is read by id through the
 * repository. updateIntegral is the single write path for balances and is called by
 * CustomIntegralServiceImpl. syncCustomInfoFromCrm inserts or updates a customer keyed by its CRM
 * id.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.CustomInfoDto;
import com.crm.rely.backend.core.dto.custom.CustomListDto;
import com.crm.rely.backend.core.dto.custom.CustomListNameDto;
import com.crm.rely.backend.core.entity.custom.info.CustomInfoSyncEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomListNameEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomSearchEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomUpdateIntegralEntity;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.CustomInfoDao;
import com.shop.manager.dao.repository.CustomInfoRepository;
import com.shop.manager.service.CustomInfoService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomInfoServiceImpl implements CustomInfoService {

    @Autowired
    private CustomInfoRepository customInfoRepository;

    @Autowired
    private CustomInfoDao customInfoDao;

    @Override
    public BaseResultWithPagerDto<List<CustomListDto>> getList(CustomSearchEntity entity) throws Exception {
        // Page rows are fetched only for a positive count; otherwise only the pager is returned.
        Integer count = customInfoDao.countCustom(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<CustomListDto> dtos = new ArrayList<>();
            for (CustomInfoTable table : customInfoDao.listCustom(entity)) {
                CustomListDto dto = new CustomListDto();
                BeanUtils.copyProperties(table, dto);
                dtos.add(dto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public List<CustomListNameDto> getList(CustomListNameEntity entity) throws Exception {
        List<CustomListNameDto> dtos = new ArrayList<>();
        // Unpaged: every row the DAO returns for the name entity is copied into a DTO.
        for (CustomInfoTable table : customInfoDao.listCustomName(entity)) {
            CustomListNameDto dto = new CustomListNameDto();
            BeanUtils.copyProperties(table, dto);
            dtos.add(dto);
        }
        return dtos;
    }

    @Override
    public CustomInfoDto getSingleCustomInfo(Long customId) throws Exception {
        // findOne by primary key returns null when there is no row, which is turned into
        // DataNotFoundException.
        CustomInfoTable table = customInfoRepository.findOne(customId);
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        CustomInfoDto dto = new CustomInfoDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

    /**
     * Moves the balance by the entity's integral, negative to take points off, under the row lock.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateIntegral(CustomUpdateIntegralEntity entity) throws ServiceException {
        CustomInfoTable table = customInfoRepository.findFirstById(entity.getCustomId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // A null stored balance counts as 0: with null stored and +20 given, the new balance is
        // 20; with 100 stored and -30 given, it is 70.
        int integral = table.getIntegral() == null ? 0 : table.getIntegral();
        table.setIntegral(integral + entity.getIntegral());
        customInfoRepository.save(table);
    }

    /**
     * A CRM id not seen yet creates a customer with no points; a known one updates that customer.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResultDto<Object> syncCustomInfoFromCrm(CustomInfoSyncEntity entity) throws Exception {
        CustomInfoTable table;
        // The count decides between the update and insert paths, and the first row with that CRM
        // id is the one that gets updated.
        if (customInfoRepository.countByCId(entity.getCId()) > 0) {
            table = customInfoRepository.getFirstByCId(entity.getCId());
            table.setModifyTime(new Date());
        } else {
            table = new CustomInfoTable();
            // A new customer starts with 0 points and the current time as addTime.
            table.setIntegral(0);
            table.setAddTime(new Date());
        }
        // The copy runs after the defaults are set, so any same-named property of the entity,
        // nulls included, replaces them.
        BeanUtils.copyProperties(entity, table);
        customInfoRepository.save(table);
        return BaseResultDto.success();
    }

}
