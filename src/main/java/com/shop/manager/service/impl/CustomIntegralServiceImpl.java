/*
 * Keeps point records and each customer's balance in step. Every add, update or delete of a record
 * also moves the balance through CustomInfoService.updateIntegral, whose transaction it joins, so
 * the record and the balance commit or roll back together. The searches read a view through the
 * MyBatis mapper: a counted page, a sum with its pager, one record, and an unpaged export.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralSumDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomUpdateIntegralEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralAddEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralSearchEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralUpdateEntity;
import com.crm.rely.backend.core.pojo.table.CustomIntegralTable;
import com.crm.rely.backend.core.pojo.view.CustomIntegralView;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.CustomIntegralMapper;
import com.shop.manager.dao.repository.CustomIntegralRepository;
import com.shop.manager.dto.CustomIntegralExportDto;
import com.shop.manager.service.CustomInfoService;
import com.shop.manager.service.CustomIntegralService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomIntegralServiceImpl implements CustomIntegralService {

    @Autowired
    private CustomIntegralRepository repository;

    @Autowired
    private CustomIntegralMapper mapper;

    @Autowired
    private CustomInfoService customInfoService;

    /**
     * The record and the customer's balance move together.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(CustomIntegralAddEntity entity) throws ServiceException {
        CustomIntegralTable table = new CustomIntegralTable();
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
        // The balance moves by the record's own points: a record of +50 raises the balance by 50,
        // and one of -20 lowers it by 20.
        updateIntegral(table.getCustomId(), table.getIntegral());
    }

    /**
     * The balance moves by the difference between the new and the old points.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(CustomIntegralUpdateEntity entity) throws ServiceException {
        CustomIntegralTable table = find(entity.getId());
        // The old points must be read before the copy overwrites them.
        int before = table.getIntegral();
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
        // The delta is new minus old: 50 changed to 80 adds 30 to the balance, while 80 changed to
        // 50 takes 30 off.
        updateIntegral(table.getCustomId(), table.getIntegral() - before);
    }

    /**
     * Deleting a record takes its points back off the balance.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(SingleLongEntity entity) throws ServiceException {
        CustomIntegralTable table = find(entity.getId());
        repository.delete(table);
        // The negated points undo the record: deleting a record of +40 lowers the balance by 40.
        updateIntegral(table.getCustomId(), -table.getIntegral());
    }

    @Override
    public ResultWithPagerDto<CustomIntegralDto> searchPageList(CustomIntegralSearchEntity entity) throws ServiceException {
        // The page query runs only for a positive count; otherwise only the pager is returned.
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<CustomIntegralDto> dtos = new ArrayList<>();
            for (CustomIntegralView view : mapper.searchPageList(entity)) {
                dtos.add(transform(view));
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    /**
     * The total of every matching record's points, with the pager of the same search.
     */
    @Override
    public BaseResultWithPagerDto<CustomIntegralSumDto> searchTotal(CustomIntegralSearchEntity entity) throws ServiceException {
        // The same count builds the pager, while the sum covers every matching record, not just
        // one page.
        PageDto pageDto = PageDto.format(entity, mapper.searchCount(entity));
        CustomIntegralView view = mapper.searchSum(entity);
        CustomIntegralSumDto dto = new CustomIntegralSumDto();
        // A missing view or a null sum, as with no matching records, gives a total of 0.
        dto.setIntegral(view == null || view.getIntegral() == null ? 0 : view.getIntegral());
        return new BaseResultWithPagerDto<>(pageDto, dto);
    }

    @Override
    public CustomIntegralDto searchSingle(SingleLongEntity entity) throws ServiceException {
        CustomIntegralView view = mapper.searchSingleById(entity.getId());
        if (view == null) {
            throw new DataNotFoundException("info_not_found");
        }
        return transform(view);
    }

    /**
     * Every matching record: the page of the caller's search entity is cleared.
     */
    @Override
    public List<CustomIntegralExportDto> searchExportList(CustomIntegralSearchEntity entity) throws Exception {
        // The same mapper query as the page search is reused after the page is cleared.
        entity.setPage(null);
        List<CustomIntegralExportDto> dtos = new ArrayList<>();
        for (CustomIntegralView view : mapper.searchPageList(entity)) {
            CustomIntegralExportDto dto = new CustomIntegralExportDto();
            // Export fields that share a name with the view's properties are filled; any others
            // stay null.
            BeanUtils.copyProperties(view, dto);
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * Shared lookup for update and delete; an unknown id raises DataNotFoundException with
     * info_not_found.
     */
    private CustomIntegralTable find(Long id) throws ServiceException {
        CustomIntegralTable table = repository.findFirstById(id);
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        return table;
    }

    private void updateIntegral(Long customId, Integer integral) throws ServiceException {
        CustomUpdateIntegralEntity updateIntegralEntity = new CustomUpdateIntegralEntity();
        updateIntegralEntity.setCustomId(customId);
        updateIntegralEntity.setIntegral(integral);
        // The balance change runs inside the caller's transaction, so a failure here also undoes
        // the record write.
        customInfoService.updateIntegral(updateIntegralEntity);
    }

    private CustomIntegralDto transform(CustomIntegralView view) {
        CustomIntegralDto dto = new CustomIntegralDto();
        BeanUtils.copyProperties(view, dto);
        return dto;
    }

}
