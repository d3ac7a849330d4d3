/*
 * Keeps the file rows that belong to items. save replaces one item's rows, delete removes the rows
 * of several items, and the two getList forms read them back as DTOs, either grouped by item id or
 * as a plain list for one item. Uploads are delegated to the inherited saveFile with "commodity"
 * as its first argument.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.commodity.file.CommodityFileDto;
import com.crm.rely.backend.core.entity.commodity.CommodityDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.file.CommodityFileSaveEntity;
import com.crm.rely.backend.core.pojo.table.CommodityFileTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.CommodityFileRepository;
import com.shop.manager.service.CommodityFileService;
import com.shop.manager.service.impl.base.BaseUploadServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * validated(List) comes from BaseUploadServiceImpl.
 */
@Service
public class CommodityFileServiceImpl extends BaseUploadServiceImpl implements CommodityFileService {

    @Autowired
    private CommodityFileRepository repository;

    /**
     * The item's file rows become exactly those given.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(List<CommodityFileSaveEntity> entities, Long commodityId) throws ServiceException {
        // The old rows are removed before anything is added, so a null or empty list leaves the
        // item with no files at all.
        repository.delete(repository.findAllByCommodityId(commodityId));
        if (entities != null && entities.size() > 0) {
            List<CommodityFileTable> tables = new ArrayList<>(entities.size());
            for (CommodityFileSaveEntity entity : entities) {
                CommodityFileTable table = new CommodityFileTable();
                BeanUtils.copyProperties(entity, table);
                // Set after the copy, so the given commodityId wins over any value copied from the
                // entity.
                table.setCommodityId(commodityId);
                tables.add(table);
            }
            // All new rows go to the repository in one batch save.
            repository.save(tables);
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(CommodityDeleteEntity entity) throws ServiceException {
        // Only file rows are removed here; the item rows themselves are left to the caller.
        repository.delete(repository.getAllByCommodityIdIn(entity.getIds()));
    }

    /**
     * The files of each item, by item id; an item with no files has no entry.
     */
    @Override
    public Map<Long, List<CommodityFileDto>> getList(List<Long> commodityIds) throws ServiceException {
        // Rows are grouped in the order the repository returns them: rows (5,a), (5,b) and (7,c)
        // give {5:[a,b], 7:[c]}.
        Map<Long, List<CommodityFileDto>> map = new HashMap<>(commodityIds.size());
        for (CommodityFileTable table : repository.findAllByCommodityIdIn(commodityIds)) {
            map.computeIfAbsent(table.getCommodityId(), key -> new ArrayList<>()).add(transform(table));
        }
        return map;
    }

    @Override
    public List<CommodityFileDto> getList(Long commodityId) throws ServiceException {
        List<CommodityFileDto> dtos = new ArrayList<>();
        for (CommodityFileTable table : repository.getAllByCommodityId(commodityId)) {
            dtos.add(transform(table));
        }
        return dtos;
    }

    @Override
    public List<String> uploadFile(List<MultipartFile> files) throws Exception {
        // Paths keep the order of the files; an exception on one file stops the loop after earlier
        // files have already gone through saveFile.
        List<String> paths = new ArrayList<>(files.size());
        for (MultipartFile file : files) {
            paths.add(saveFile("commodity", file));
        }
        return paths;
    }

    private CommodityFileDto transform(CommodityFileTable table) {
        CommodityFileDto dto = new CommodityFileDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

}
