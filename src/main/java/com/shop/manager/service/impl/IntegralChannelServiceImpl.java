/*
 * Stores, changes, removes and looks up integral channel rows, and turns them into DTOs for
 * callers. Writes go through the repository, with Spring's BeanUtils.copyProperties moving
 * matching properties from the request entity onto a table row. The paged search instead asks the
 * mapper for a count and then for a page of rows. Every read hands its rows to the two transform
 * overloads, and the list form calls the single form once per row. Update and single lookup throw
 * DataNotFoundException("info_not_found") when no row has the given id.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.integral.channel.IntegralChannelDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelAddEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelDeleteEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelSearchEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelUpdateEntity;
import com.crm.rely.backend.core.pojo.table.IntegralChannelTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.IntegralChannelMapper;
import com.shop.manager.dao.repository.IntegralChannelRepository;
import com.shop.manager.service.IntegralChannelService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IntegralChannelServiceImpl implements IntegralChannelService {

    /**
     * Repository for whole-row reads, saves and deletes by id.
     */
    @Autowired
    private IntegralChannelRepository repository;

    /**
     * Mapper that runs the filtered count and page queries for searchPageList.
     */
    @Autowired
    private IntegralChannelMapper mapper;

    @Override
    public List<IntegralChannelDto> getIntegralChannelList() throws ServiceException {
        return transform(repository.getAllByIdNotNull());
    }

    /**
     * rollbackFor = Exception.class makes checked exceptions roll the transaction back as well,
     * not only runtime ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(IntegralChannelAddEntity entity) throws ServiceException {
        IntegralChannelTable table = new IntegralChannelTable();
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(IntegralChannelUpdateEntity entity) throws ServiceException {
        IntegralChannelTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // copyProperties also copies null values, so a property left null in the update entity
        // overwrites the stored value with null.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(IntegralChannelDeleteEntity entity) throws ServiceException {
        // Ids with no row are absent from the found list and are skipped; if none match, nothing
        // is deleted.
        repository.delete(repository.findAllByIdIn(entity.getIds()));
    }

    @Override
    public ResultWithPagerDto<IntegralChannelDto> searchPageList(IntegralChannelSearchEntity entity) throws ServiceException {
        // The count is taken first so that PageDto.format can build the pager even when no rows
        // match.
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        // Rows are fetched only for a positive count; a null or zero count returns the pager with
        // no data and skips the page query.
        if (count != null && count > 0) {
            return ResultWithPagerDto.success(pageDto, transform(mapper.searchPageList(entity)));
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public IntegralChannelDto searchSingle(SingleLongEntity entity) throws ServiceException {
        IntegralChannelTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        return transform(table);
    }

    private List<IntegralChannelDto> transform(List<IntegralChannelTable> tables) {
        // Sized to the input list, and the output keeps the input order.
        List<IntegralChannelDto> dtos = new ArrayList<>(tables.size());
        for (IntegralChannelTable table : tables) {
            dtos.add(transform(table));
        }
        return dtos;
    }

    private IntegralChannelDto transform(IntegralChannelTable table) {
        IntegralChannelDto dto = new IntegralChannelDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

}
