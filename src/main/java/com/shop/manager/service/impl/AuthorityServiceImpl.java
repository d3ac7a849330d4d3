/*
 * Writes system actions and nodes through Spring Data repositories and then renews a stamp in
 * Redis with updateRedisAuthorityIdentification as the last step of each write. Each write method
 * runs in its own transaction that rolls back on any exception, and the stamp is written only once
 * the repository calls have returned without throwing. Node deletion walks the pid links downward
 * level by level, removes the actions attached to every collected id, and deletes the node rows
 * through the MyBatis mapper.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.entity.system.action.SysActionAddEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionDeleteEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionUpdateEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeAddEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeDeleteEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeUpdateEntity;
import com.crm.rely.backend.core.pojo.table.SysActionTable;
import com.crm.rely.backend.core.pojo.table.SysNodeTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.service.RedisService;
import com.crm.rely.backend.util.UUIDUtil;
import com.shop.manager.dao.mapper.SysNodeMapper;
import com.shop.manager.dao.repository.SysActionRepository;
import com.shop.manager.dao.repository.SysNodeRepository;
import com.shop.manager.service.AuthorityService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * System actions (buttons) and nodes (menus). Every change renews the global authority stamp, so
 * each role's cached menu tree is rebuilt on its next read.
 */
@Service
public class AuthorityServiceImpl implements AuthorityService {

    @Autowired
    private SysActionRepository sysActionRepository;

    @Autowired
    private SysNodeRepository sysNodeRepository;

    @Autowired
    private SysNodeMapper sysNodeMapper;

    @Autowired
    private RedisService redisService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(SysActionAddEntity entity) throws ServiceException {
        SysActionTable table = new SysActionTable();
        // Spring's copyProperties copies every same-named readable property from the request onto
        // the new row.
        BeanUtils.copyProperties(entity, table);
        sysActionRepository.save(table);
        updateRedisAuthorityIdentification();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(SysActionDeleteEntity entity) throws ServiceException {
        // The rows are loaded first and those rows are deleted, so an id with no row is simply
        // ignored.
        sysActionRepository.delete(sysActionRepository.findAllByIdIn(entity.getIds()));
        updateRedisAuthorityIdentification();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(SysActionUpdateEntity entity) throws ServiceException {
        SysActionTable table = sysActionRepository.findFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        // copyProperties copies null values too, so a field left null in the request clears the
        // stored value before the save.
        BeanUtils.copyProperties(entity, table);
        sysActionRepository.save(table);
        updateRedisAuthorityIdentification();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(SysNodeAddEntity entity) throws ServiceException {
        SysNodeTable table = new SysNodeTable();
        BeanUtils.copyProperties(entity, table);
        sysNodeRepository.save(table);
        updateRedisAuthorityIdentification();
    }

    /**
     * Deletes the nodes with every node below them and the actions of all of them.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(SysNodeDeleteEntity entity) throws ServiceException {
        // The requested rows start the list, and ids is a copy of the request list, so growing it
        // leaves the caller's entity unchanged.
        List<SysNodeTable> nodes = new ArrayList<>(sysNodeRepository.findAllByIdIn(entity.getIds()));
        List<Long> ids = new ArrayList<>(entity.getIds());
        // Breadth-first walk: each pass fetches the rows whose pid is in the previous level's ids.
        // For a request of [1], with 2 and 3 under 1 and 4 under 2, the passes add [2,3], then
        // [4], then find none, so ids ends as 1,2,3,4.
        List<SysNodeTable> children = sysNodeRepository.findAllByPidIn(ids);
        while (!children.isEmpty()) {
            nodes.addAll(children);
            List<Long> childIds = new ArrayList<>(children.size());
            children.forEach(child -> childIds.add(child.getId()));
            ids.addAll(childIds);
            children = sysNodeRepository.findAllByPidIn(childIds);
        }
        // Actions are matched against ids, which also holds requested ids that had no node row, so
        // actions of those ids are removed as well.
        sysActionRepository.delete(sysActionRepository.findAllByNodeIdIn(ids));
        // With no node rows found, only the action deletion and the stamp renewal take place.
        if (!nodes.isEmpty()) {
            sysNodeMapper.delete(nodes);
        }
        updateRedisAuthorityIdentification();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(SysNodeUpdateEntity entity) throws ServiceException {
        SysNodeTable table = sysNodeRepository.findFirstById(entity.getId());
        if (table == null) {
            throw new DataNotFoundException("info_not_found");
        }
        BeanUtils.copyProperties(entity, table);
        sysNodeRepository.save(table);
        updateRedisAuthorityIdentification();
    }

    @Override
    public String updateRedisAuthorityIdentification() throws ServiceException {
        // Each call stores a fresh value from UUIDUtil under the fixed key, replacing the previous
        // one, and returns that same value.
        String identification = UUIDUtil.getUUID();
        redisService.saveObject("SHOP_UPDATE_REDIS_AUTHORITY_IDENTIFICATION", identification);
        return identification;
    }

}
