/*
 * Manages items together with their files. Each write saves or removes the item row and calls
 * CommodityFileService for the files, whose transactional methods join the caller's transaction
 * under Spring's default propagation, so an exception on either side rolls back both. The searches
 * count first, query a page only when the count is positive, and then attach the files fetched for
 * all page items in one grouped call.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.commodity.CommodityDto;
import com.crm.rely.backend.core.dto.commodity.file.CommodityFileDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityAddEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.CommoditySearchEntity;
import com.crm.rely.backend.core.entity.commodity.CommodityUpdateEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.CommodityMapper;
import com.shop.manager.dao.repository.CommodityRepository;
import com.shop.manager.service.CommodityFileService;
import com.shop.manager.service.CommodityService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommodityServiceImpl implements CommodityService {

    @Autowired
    private CommodityRepository repository;

    @Autowired
    private CommodityMapper mapper;

    @Autowired
    private CommodityFileService commodityFileService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(CommodityAddEntity entity) throws ServiceException {
        CommodityTable table = new CommodityTable();
        BeanUtils.copyProperties(entity, table);
        // The saved instance is kept because its id is needed to link the files to the new item.
        table = repository.save(table);
        commodityFileService.save(entity.getFiles(), table.getId());
    }

    /**
     * The item's files are replaced by those of the entity.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(CommodityUpdateEntity entity) throws ServiceException {
        CommodityTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // Null request fields overwrite stored values during this copy.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
        commodityFileService.save(entity.getFiles(), table.getId());
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(CommodityDeleteEntity entity) throws ServiceException {
        // Files are removed first, by the same item ids, and then the items; both steps share one
        // transaction.
        commodityFileService.delete(entity);
        repository.delete(repository.findAllByIdIn(entity.getIds()));
    }

    @Override
    public ResultWithPagerDto<CommodityDto> searchPageList(CommoditySearchEntity entity) throws ServiceException {
        // With a null or zero count, only the pager is returned, without a list.
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<CommodityTable> tables = mapper.searchPageList(entity);
            List<Long> ids = new ArrayList<>(tables.size());
            tables.forEach(table -> ids.add(table.getId()));
            // One query fetches the files of every item on the page instead of one query per item.
            Map<Long, List<CommodityFileDto>> files = commodityFileService.getList(ids);
            List<CommodityDto> dtos = new ArrayList<>(tables.size());
            for (CommodityTable table : tables) {
                // An item with no files gets null here: for page items 3 and 4, where only 3 has
                // files, item 4's DTO has null files.
                dtos.add(transform(table, files.get(table.getId())));
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public CommodityDto searchSingle(SingleLongEntity entity) throws ServiceException {
        CommodityTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // Here an item with no files gets an empty list, whereas the page search gives it null.
        return transform(table, commodityFileService.getList(table.getId()));
    }

    private CommodityDto transform(CommodityTable table, List<CommodityFileDto> files) {
        CommodityDto dto = new CommodityDto();
        BeanUtils.copyProperties(table, dto);
        dto.setFiles(files);
        return dto;
    }

}
