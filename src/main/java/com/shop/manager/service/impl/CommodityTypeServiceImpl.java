/*
 * Item types: plain create, update, delete and reads over the type table, with a paged search that
 * uses a MyBatis count and page query. Cover images go through the inherited saveFile. The two
 * private transform overloads turn rows into DTOs by copying same-named properties, the list form
 * calling the single-row form for each row.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.commodity.type.CommodityTypeDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeAddEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeSearchEntity;
import com.crm.rely.backend.core.entity.commodity.type.CommodityTypeUpdateEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTypeTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.CommodityTypeMapper;
import com.shop.manager.dao.repository.CommodityTypeRepository;
import com.shop.manager.service.CommodityTypeService;
import com.shop.manager.service.impl.base.BaseUploadServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * validated(MultipartFile) comes from BaseUploadServiceImpl.
 */
@Service
public class CommodityTypeServiceImpl extends BaseUploadServiceImpl implements CommodityTypeService {

    @Autowired
    private CommodityTypeRepository repository;

    @Autowired
    private CommodityTypeMapper mapper;

    @Override
    public List<CommodityTypeDto> getCommodityTypeList() throws ServiceException {
        // Unpaged: every row with a non-null id, which means every stored type.
        return transform(repository.getAllByIdNotNull());
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(CommodityTypeAddEntity entity) throws ServiceException {
        CommodityTypeTable table = new CommodityTypeTable();
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(CommodityTypeUpdateEntity entity) throws ServiceException {
        CommodityTypeTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // copyProperties copies nulls too, so an absent request field clears the stored one.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(CommodityTypeDeleteEntity entity) throws ServiceException {
        // Only ids that match a row are removed; any other id is ignored.
        repository.delete(repository.findAllByIdIn(entity.getIds()));
    }

    @Override
    public ResultWithPagerDto<CommodityTypeDto> searchPageList(CommodityTypeSearchEntity entity) throws ServiceException {
        // The count sizes the pager; the page query runs only when the count is positive, and
        // otherwise only the pager is returned.
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            return ResultWithPagerDto.success(pageDto, transform(mapper.searchPageList(entity)));
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public CommodityTypeDto searchSingle(SingleLongEntity entity) throws ServiceException {
        CommodityTypeTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        return transform(table);
    }

    @Override
    public String uploadFile(MultipartFile file) throws Exception {
        // Delegated to the inherited saveFile with "cover" as its first argument; its string
        // result is returned unchanged.
        return saveFile("cover", file);
    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    private List<CommodityTypeDto> transform(List<CommodityTypeTable> tables) {
        List<CommodityTypeDto> dtos = new ArrayList<>(tables.size());
        for (CommodityTypeTable table : tables) {
            dtos.add(transform(table));
        }
        return dtos;
    }

    private CommodityTypeDto transform(CommodityTypeTable table) {
        CommodityTypeDto dto = new CommodityTypeDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

}
