/*
 * Reads system configuration rows by code and turns them into search DTOs. The single-code and
 * multi-code lookups throw info_not_found when nothing matches. getByCodes instead returns the raw
 * table rows, and throws system_error unless at least as many rows come back as codes were asked
 * for.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.system.config.SysConfigSearchDto;
import com.crm.rely.backend.core.pojo.table.SysConfigTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.SysConfigRepository;
import com.shop.manager.service.SysConfigService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysConfigServiceImpl implements SysConfigService {

    @Autowired
    private SysConfigRepository sysConfigRepository;


    @Override
    public SysConfigSearchDto searchSingleByCode(String code) throws ServiceException {
        SysConfigTable sysConfigTable = sysConfigRepository.getByCode(code);
        if (sysConfigTable == null) {
            throw ServiceException.exception("info_not_found");
        }
        return transform(sysConfigTable);
    }

    @Override
    public List<SysConfigSearchDto> searchSingleByCodes(List<String> codes) throws ServiceException {
        List<SysConfigTable> sysConfigTables = sysConfigRepository.getByCodeIn(codes);
        if (sysConfigTables != null && sysConfigTables.size() > 0) {
            return transform(sysConfigTables);
        }
        throw ServiceException.exception("info_not_found");
    }

    /**
     * Returns null for an empty or null list, but within this class it is only reached with a
     * non-empty list.
     */
    private List<SysConfigSearchDto> transform(List<SysConfigTable> sysConfigTables) {
        if (sysConfigTables != null && sysConfigTables.size() > 0) {
            List<SysConfigSearchDto> sysConfigSearchDtos = new ArrayList<>(sysConfigTables.size());
            for (SysConfigTable sysConfigTable : sysConfigTables) {
                SysConfigSearchDto sysConfigSearchDto = transform(sysConfigTable);
                sysConfigSearchDtos.add(sysConfigSearchDto);
            }
            return sysConfigSearchDtos;
        }
        return null;
    }

    /**
     * Copies matching properties one to one into a new DTO.
     */
    private SysConfigSearchDto transform(SysConfigTable sysConfigTable) {
        SysConfigSearchDto sysConfigSearchDto = new SysConfigSearchDto();
        BeanUtils.copyProperties(sysConfigTable, sysConfigSearchDto);
        return sysConfigSearchDto;
    }

    /**
     * Throws config_code_exist when a row with this code is already stored, and returns normally
     * otherwise.
     */
    private void existCode(String code) throws ServiceException {
        boolean exist = sysConfigRepository.existsByCode(code);
        if (exist) {
            throw ServiceException.exception("config_code_exist");
        }
    }

    /**
     * The check compares counts, not codes. With codes [a, b], two rows pass and one row throws. A
     * null or empty code list also throws system_error.
     */
    @Override
    public List<SysConfigTable> getByCodes(List<String> codes) throws ServiceException {
        if (codes != null && codes.size() > 0) {
            List<SysConfigTable> sysConfigTables = sysConfigRepository.getByCodeIn(codes);
            if (sysConfigTables != null && sysConfigTables.size() >= codes.size()) {
                return sysConfigTables;
            }
            throw new ServiceException("system_error");
        }
        throw new ServiceException("system_error");
    }
}
