/*
 * Stores customer feedback and reads it back. New entries are added but never changed or removed
 * here. Reads go either through a paged MyBatis search, which counts first and fetches a page only
 * for a positive count, or through a single repository lookup that fails when the id is unknown.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.feedback.CustomFeedbackDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackAddEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackListSearchEntity;
import com.crm.rely.backend.core.pojo.table.CustomFeedbackTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.CustomFeedbackMapper;
import com.shop.manager.dao.repository.CustomFeedbackRepository;
import com.shop.manager.service.CustomFeedbackService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomFeedbackServiceImpl implements CustomFeedbackService {

    @Autowired
    private CustomFeedbackRepository repository;

    @Autowired
    private CustomFeedbackMapper mapper;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(CustomFeedbackAddEntity entity) throws ServiceException {
        CustomFeedbackTable table = new CustomFeedbackTable();
        BeanUtils.copyProperties(entity, table);
        // All same-named request properties are copied onto a new row, which is saved inside its
        // own transaction.
        repository.save(table);
    }

    @Override
    public ResultWithPagerDto<CustomFeedbackDto> searchPageList(CustomFeedbackListSearchEntity entity) throws ServiceException {
        // With a null or zero count the result carries the pager and no list.
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<CustomFeedbackDto> dtos = new ArrayList<>();
            // Rows keep the order the mapper returns them in.
            for (CustomFeedbackTable table : mapper.searchPageList(entity)) {
                dtos.add(transform(table));
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public CustomFeedbackDto searchSingle(SingleLongEntity entity) throws ServiceException {
        // An unknown id raises DataNotFoundException with the key info_not_found.
        CustomFeedbackTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        return transform(table);
    }

    private CustomFeedbackDto transform(CustomFeedbackTable table) {
        CustomFeedbackDto dto = new CustomFeedbackDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

}
