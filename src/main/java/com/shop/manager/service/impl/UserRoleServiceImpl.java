/*
 * Manages user roles: it creates, edits, deletes and lists role records, stores the menu nodes and
 * actions each role may use, and adjusts each role's member count. Node assignments go through the
 * node service and action assignments through the detail service. After each permission change,
 * updateUserNode rebuilds the role's node tree and its list of action names and writes both to
 * Redis while holding a per-role Redis lock. getUserNodeDisplay returns the cached tree only while
 * the role's identification value equals the global one; otherwise it rebuilds the tree. A role id
 * of null or 0 is treated as the admin role, which is given every action.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.role.UserActionDisplayDto;
import com.crm.rely.backend.core.dto.user.role.UserAllRoleDto;
import com.crm.rely.backend.core.dto.user.role.UserNodeDisplayDto;
import com.crm.rely.backend.core.dto.user.role.UserRoleDto;
import com.crm.rely.backend.core.entity.user.role.UserRoleAddEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleOperateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleOperateListEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleSearchEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateNumberEntity;
import com.crm.rely.backend.core.pojo.table.SysActionTable;
import com.crm.rely.backend.core.pojo.table.UserRoleDetailTable;
import com.crm.rely.backend.core.pojo.table.UserRoleNodeTable;
import com.crm.rely.backend.core.pojo.table.UserRoleTable;
import com.crm.rely.backend.core.pojo.view.SysNodeView;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.service.RedisService;
import com.crm.rely.backend.util.FormatPage;
import com.crm.rely.backend.util.GetRandom;
import com.crm.rely.backend.util.ValidateUtil;
import com.google.common.base.Strings;
import com.shop.manager.dao.repository.SysActionRepository;
import com.shop.manager.dao.repository.UserRoleRepository;
import com.shop.manager.service.AuthorityService;
import com.shop.manager.service.UserRoleDetailService;
import com.shop.manager.service.UserRoleNodeService;
import com.shop.manager.service.UserRoleService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserRoleServiceImpl implements UserRoleService {

    @Autowired
    private UserRoleRepository userRoleRepository;

    /**
     * Reads and replaces the node rows that belong to a role, and supplies the role's node views
     * for tree building.
     */
    @Autowired
    private UserRoleNodeService userRoleNodeService;

    /**
     * Reads and replaces the detail rows, each pairing an action with a node, that belong to a
     * role.
     */
    @Autowired
    private UserRoleDetailService userRoleDetailService;

    /**
     * Source of every action, read in code order when trees are rebuilt.
     */
    @Autowired
    private SysActionRepository sysActionRepository;

    /**
     * Holds the cached trees, the action lists, the identification values and the per-role locks.
     */
    @Autowired
    private RedisService redisService;

    /**
     * Supplies a new global identification value when none is stored in Redis.
     */
    @Autowired
    private AuthorityService authorityService;

    /**
     * Returns a role's node tree, from Redis when it is still current and rebuilt otherwise.
     * Example: the global value is "g2" and the role's copy is "g1", so the tree is rebuilt and
     * the role's copy is set to "g2". The next call then finds both values equal and reads from
     * the cache.
     */
    @Override
    public List<UserNodeDisplayDto> getUserNodeDisplay(Long roleId) throws ServiceException {
        String key = null;
        String roleUpdateRedisAuthorityIdentificationKey;
        // Both null and 0 map to the admin keys, matching the key choice in updateUserNode. This
        // lets the cached tree and the rebuilt tree share one Redis entry.
        if (roleId == null || roleId == 0) {

            key = "SHOP_ROLE_USER_NODE_" + "SHOP_ROLE_ADMIN";

            roleUpdateRedisAuthorityIdentificationKey = "SHOP_UPDATE_REDIS_AUTHORITY_IDENTIFICATION_" + "SHOP_ROLE_ADMIN";
        } else {
            key = "SHOP_ROLE_USER_NODE_" + roleId;

            roleUpdateRedisAuthorityIdentificationKey = "SHOP_UPDATE_REDIS_AUTHORITY_IDENTIFICATION_" + roleId;
        }

        String updateRedisAuthorityIdentification = (String) redisService.getObject("SHOP_UPDATE_REDIS_AUTHORITY_IDENTIFICATION");

        // If no global value is stored, the value returned by authorityService is used both for
        // the comparison below and as the role's new copy.
        if (Strings.isNullOrEmpty(updateRedisAuthorityIdentification)) {
            updateRedisAuthorityIdentification = authorityService.updateRedisAuthorityIdentification();
        }

        String roleUpdateRedisAuthorityIdentification = (String) redisService.getObject(roleUpdateRedisAuthorityIdentificationKey);

        // All three must hold to use the cache: the role's copy is non-empty, it equals the global
        // value, and the tree key exists.
        if (!Strings.isNullOrEmpty(roleUpdateRedisAuthorityIdentification) && updateRedisAuthorityIdentification.equals(roleUpdateRedisAuthorityIdentification) && redisService.hasKey(key)) {

            List<UserNodeDisplayDto> userNodeDisplayDtos = (List<UserNodeDisplayDto>) redisService.getObject(key);
            // An empty cached list counts as a miss, so the code falls through and rebuilds the
            // tree.
            if (userNodeDisplayDtos.size() != 0)
                return userNodeDisplayDtos;
        }


        // The rebuild also rewrites the role's action-name list in Redis.
        List<UserNodeDisplayDto> result = updateUserNode(roleId);

        // The role's copy is written only after updateUserNode returns. If the rebuild throws
        // because the lock is busy, the copy stays stale and the next call tries again.
        redisService.saveObject(roleUpdateRedisAuthorityIdentificationKey, updateRedisAuthorityIdentification);

        return result;
    }

    /**
     * Returns normally when the id exists and throws a ServiceException with the key
     * role_not_exist_error otherwise.
     */
    @Override
    public void existRole(Long roleId) throws ServiceException {
        boolean existRole = userRoleRepository.existsById(roleId);
        if (!existRole)
            throw new ServiceException("role_not_exist_error");
    }

    /**
     * Rejects a duplicate name, inserts the role with a member count of 0, then replaces its
     * permissions through the operate-list updateRoleInfo using the new id. All of this runs in
     * one transaction, so a failure while writing permissions also rolls back the insert.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addRoleInfo(UserRoleAddEntity userRoleAddEntity) throws ServiceException {

        if (userRoleRepository.existsByName(userRoleAddEntity.getName())) {
            throw new ServiceException("该角色名已存在");
        }

        UserRoleTable userRoleTable = new UserRoleTable();

        BeanUtils.copyProperties(userRoleAddEntity, userRoleTable);
        // Set after the property copy, so a new role always starts with a count of 0.
        userRoleTable.setNumber(0);

        // The returned entity carries the generated id, which the permission rows below need as
        // their roleId.
        userRoleTable = userRoleRepository.saveAndFlush(userRoleTable);

        UserRoleOperateListEntity userRoleOperateListEntity = new UserRoleOperateListEntity();

        userRoleOperateListEntity.setModifyUser(userRoleAddEntity.getAddUser());
        userRoleOperateListEntity.setModifyTime(userRoleAddEntity.getAddTime());
        userRoleOperateListEntity.setModifyIp(userRoleAddEntity.getAddIp());
        // The department id is passed on only here. The update path below does not set it.
        userRoleOperateListEntity.setDepartmentId(userRoleAddEntity.getDepartmentId());
        userRoleOperateListEntity.setRoleId(userRoleTable.getId());
        userRoleOperateListEntity.setData(userRoleAddEntity.getData());
        updateRoleInfo(userRoleOperateListEntity);

    }

    /**
     * Loads the role and throws info_not_found when it is absent. It copies the input onto the
     * row, saves it, then replaces the role's permissions with the input's data.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateRoleInfo(UserRoleUpdateEntity userRoleUpdateEntity) throws ServiceException {

        UserRoleTable userRoleTable = userRoleRepository.findOne(userRoleUpdateEntity.getId());

        if (userRoleTable == null)
            throw new ServiceException("info_not_found");

        // Name uniqueness is checked only when the name changes, so saving a role under its
        // current name does not clash with its own row.
        if (!userRoleTable.getName().equals(userRoleUpdateEntity.getName())) {
            if (userRoleRepository.existsByName(userRoleUpdateEntity.getName())) {
                throw new ServiceException("该角色名已存在");
            }
        }

        // Copies every property that matches by name and type from the input onto the loaded row,
        // overwriting the stored values.
        BeanUtils.copyProperties(userRoleUpdateEntity, userRoleTable);

        userRoleRepository.save(userRoleTable);

        UserRoleOperateListEntity userRoleOperateListEntity = new UserRoleOperateListEntity();

        userRoleOperateListEntity.setModifyUser(userRoleUpdateEntity.getModifyUser());
        userRoleOperateListEntity.setModifyTime(userRoleUpdateEntity.getModifyTime());
        userRoleOperateListEntity.setModifyIp(userRoleUpdateEntity.getModifyIp());
        userRoleOperateListEntity.setRoleId(userRoleTable.getId());
        userRoleOperateListEntity.setData(userRoleUpdateEntity.getData());

        updateRoleInfo(userRoleOperateListEntity);

    }

    /**
     * Replaces a role's node and action assignments with the ones in data, then rebuilds the
     * role's Redis cache. Entries of type 0 become node rows. Entries of type 1 become detail rows
     * whose node is the entry's pid. Entries of any other type are ignored.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateRoleInfo(UserRoleOperateListEntity userRoleOperateListEntity) throws ServiceException {
        // type 0: node, 1: action
        if (userRoleOperateListEntity == null) {
            return;
        }

        // Rejects a role id that has no row.
        if (!userRoleRepository.existsById(userRoleOperateListEntity.getRoleId())) {
            throw new ServiceException("当前角色不可修改!!!");
        }

        Long roleId = userRoleOperateListEntity.getRoleId();
        List<UserRoleNodeTable> roleNodeTables = null;
        List<UserRoleDetailTable> roleDetailTables = null;
        List<UserRoleOperateEntity> userRoleOperateEntities = userRoleOperateListEntity.getData();

        // When data is null or empty, both lists stay null and are passed to the update calls as
        // null.
        if (userRoleOperateEntities != null && userRoleOperateEntities.size() > 0) {
            roleNodeTables = new ArrayList<>();
            roleDetailTables = new ArrayList<>();

            for (UserRoleOperateEntity userRoleOperateEntity : userRoleOperateEntities) {
                if (userRoleOperateEntity.getType() == 0) {
                    // Each new row takes its add user, time and IP from the list entity's modify
                    // fields.
                    UserRoleNodeTable userRoleNodeTable = new UserRoleNodeTable();
                    userRoleNodeTable.setNodeId(userRoleOperateEntity.getId());
                    userRoleNodeTable.setRoleId(roleId);

                    userRoleNodeTable.setAddIp(userRoleOperateListEntity.getModifyIp());
                    userRoleNodeTable.setAddTime(userRoleOperateListEntity.getModifyTime());
                    userRoleNodeTable.setAddUser(userRoleOperateListEntity.getModifyUser());

                    roleNodeTables.add(userRoleNodeTable);

                } else if (userRoleOperateEntity.getType() == 1) {
                    UserRoleDetailTable userRoleDetailTable = new UserRoleDetailTable();
                    userRoleDetailTable.setActionId(userRoleOperateEntity.getId());
                    // For an action entry, pid holds the node the action sits under.
                    userRoleDetailTable.setNodeId(userRoleOperateEntity.getPid());
                    userRoleDetailTable.setRoleId(roleId);
                    userRoleDetailTable.setAddIp(userRoleOperateListEntity.getModifyIp());
                    userRoleDetailTable.setAddTime(userRoleOperateListEntity.getModifyTime());
                    userRoleDetailTable.setAddUser(userRoleOperateListEntity.getModifyUser());

                    roleDetailTables.add(userRoleDetailTable);
                }
            }

            // A match throws a RuntimeException. Because of rollbackFor, the whole transaction
            // rolls back, including the role changes made by a calling method.
            for (UserRoleDetailTable pojo : roleDetailTables) {
                boolean exist = false;
                for (UserRoleNodeTable nodePojo : roleNodeTables) {
                    if (pojo.getNodeId().equals(nodePojo.getId())) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    throw new RuntimeException("system_error");
                }
            }
        }

        // Nodes are written before details, and the cache is rebuilt only after both, so the
        // rebuilt tree reads the new assignments in the same transaction.
        userRoleNodeService.update(roleNodeTables, roleId);

        userRoleDetailService.update(roleDetailTables, roleId);

        updateUserNode(roleId);

    }

    /**
     * Deletes the role's node and detail rows and then the role itself. It then removes the role's
     * cached tree and action list while holding the role lock. If the lock cannot be taken, the
     * ServiceException rolls back the database deletes.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteRoleInfo(Long roleId) throws ServiceException {

        UserRoleTable userRoleTable = userRoleRepository.findOne(roleId);

        if (userRoleTable == null)
            throw new ServiceException("info_not_found");

        int count = 0;
        if (count >= 1) {
            throw new SecurityException("角色下存在用户,不能删除!");
        }

        // The assignment rows are removed before the role row they refer to.
        userRoleNodeService.deleteRoleNodeByRoleId(roleId);

        userRoleDetailService.deleteRoleDetailByRoleId(roleId);

        userRoleRepository.delete(userRoleTable);

        String requestId = GetRandom.getRandom(10);
        try {
            // The lock key is the same one updateUserNode uses for a non-admin id, so a deletion
            // cannot interleave with a rebuild of the same role.
            if (!redisService.tryLock("ROLE_LOCK" + roleId, requestId, 20000))
                throw new ServiceException("当前角色权限正在修改,请稍后重试!!!");

            if (redisService.hasKey("SHOP_ROLE_USER_NODE_" + roleId))
                redisService.remove("SHOP_ROLE_USER_NODE_" + roleId);

            if (redisService.hasKey("SHOP_ROLE_USER_ACTION_" + roleId))
                redisService.remove("SHOP_ROLE_USER_ACTION_" + roleId);
        } finally {
            // The unlock runs even when tryLock failed. It passes this call's requestId, so it
            // releases the lock only if this call holds it.
            redisService.unlock("ROLE_LOCK" + roleId, requestId);
        }

    }

    /**
     * Throws info_not_found for an unknown id. Otherwise it returns the row copied into a DTO.
     */
    @Override
    public UserRoleDto getRoleInfo(
            Long roleId) throws ServiceException {

        UserRoleTable userRoleTable = userRoleRepository.getFirstById(roleId);

        if (userRoleTable == null)
            throw new ServiceException("info_not_found");

        return transform(userRoleTable);
    }

    /**
     * Returns one page of roles matching optional filters. The name filter is a contains match,
     * the start date is an exclusive lower bound on addTime, and the end date is an inclusive
     * upper bound.
     */
    @Override
    public ResultWithPagerDto<UserRoleDto> getListInfo(
            UserRoleSearchEntity userRoleSearchEntity) throws ServiceException {

        Map<String, String> map = new LinkedHashMap<>(1);
        map.put("addTime", "desc");
        // The requested page is turned into a Pageable by FormatPage, which also builds the page
        // metadata below.
        Pageable pageable = FormatPage.formatPageable(userRoleSearchEntity.getPage());

        Specification<UserRoleTable> specification = (root, query, cb) -> {
            List<Predicate> predicates = new ArrayList<Predicate>();

            // The name filter is added only when ValidateUtil.vStringNull accepts the name. The
            // value is wrapped in % on both sides, so "adm" matches "sysadmin".
            if (ValidateUtil.vStringNull(userRoleSearchEntity.getName())) {
                predicates.add(cb.like(root.get("name").as(String.class), "%" + userRoleSearchEntity.getName() + "%"));
            }

            if (userRoleSearchEntity.getStartDate() != null) {
                predicates.add(cb.greaterThan(root.get("addTime").as(Date.class), userRoleSearchEntity.getStartDate()));
            }


            if (userRoleSearchEntity.getEndDate() != null) {
                predicates.add(cb.lessThanOrEqualTo(root.get("addTime").as(Date.class), userRoleSearchEntity.getEndDate()));
            }


            if (ValidateUtil.vStringNull(userRoleSearchEntity.getName())) {
                predicates.add(cb.like(root.get("name").as(String.class), "%" + userRoleSearchEntity.getName() + "%"));
            }


            //将查询条件加进来
            Predicate[] pre = new Predicate[predicates.size()];
            // The predicates are combined with AND. With no filters the array is empty and every
            // role is returned.
            return query.where(predicates.toArray(pre)).getRestriction();
        };

        Page<UserRoleTable> pageResult = userRoleRepository.findAll(specification, pageable);

        // The page metadata combines the requested page with the total number of matching rows,
        // not the size of this page.
        PageDto pageDto = FormatPage.format(userRoleSearchEntity.getPage(), pageResult.getTotalElements());

        // With no matches, the data field is null rather than an empty list.
        if (pageResult.getTotalElements() <= 0) {
            return new ResultWithPagerDto<UserRoleDto>(200, "search_success", null, pageDto);
        }

        List<UserRoleDto> dtos = new ArrayList<>();

        for (UserRoleTable userRoleTable : pageResult.getContent()) {
            dtos.add(transform(userRoleTable));
        }

        return new ResultWithPagerDto<UserRoleDto>(200, "search_success", dtos, pageDto);
    }

    /**
     * Returns every role, unfiltered and unpaged, each copied into a UserAllRoleDto.
     */
    @Override
    public List<UserAllRoleDto> getListInfo() throws ServiceException {

        List<UserRoleTable> roleTables = userRoleRepository.findAll();
        List<UserAllRoleDto> allRoleDtos = new ArrayList<>();

        for (UserRoleTable userRoleTable : roleTables) {
            UserAllRoleDto userAllRoleDto = new UserAllRoleDto();
            BeanUtils.copyProperties(userRoleTable, userAllRoleDto);
            allRoleDtos.add(userAllRoleDto);
        }

        return allRoleDtos;
    }

    /**
     * Applies count changes to several roles in one save. For each role it adds the summed change
     * to the current count and floors the result at 0. Example: the inputs (5,+2), (5,-1) and
     * (7,+3) give role 5 a change of +1 and role 7 a change of +3.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateNumber(List<UserRoleUpdateNumberEntity> entitys) throws ServiceException {

        if (entitys != null && entitys.size() > 0) {
            List<Long> ids = new ArrayList<>(entitys.size());

            // Changes for the same id are summed into the first entity with that id.
            Map<Long, UserRoleUpdateNumberEntity> map = new HashMap<>(entitys.size());

            entitys.forEach(value -> {
                // Duplicate ids stay in the list, which only feeds the IN query. The map keeps one
                // entry per id.
                ids.add(value.getId());
                // The merge changes the first input entity in place, so the caller's object ends
                // up holding the summed change.
                map.merge(value.getId(), value, (first, next) -> {
                    first.setChangeNumber(first.getChangeNumber() + next.getChangeNumber());
                    return first;
                });
            });

            List<UserRoleTable> userRoleTables = userRoleRepository.findAllByIdIn(ids);
            // Ids with no matching row are skipped without an error.
            if (userRoleTables != null && userRoleTables.size() > 0) {
                userRoleTables.forEach(userRoleTable -> {
                    UserRoleUpdateNumberEntity userRoleUpdateNumberEntity = map.get(userRoleTable.getId());
                    // The entity's matching properties are copied onto the row before the count is
                    // computed.
                    BeanUtils.copyProperties(userRoleUpdateNumberEntity, userRoleTable);

                    Integer number = userRoleTable.getNumber() + userRoleUpdateNumberEntity.getChangeNumber();

                    // Example: a count of 1 with a change of -3 gives -2, which is stored as 0.
                    if (number < 0)
                        number = 0;

                    userRoleTable.setNumber(number);
                });
                userRoleRepository.save(userRoleTables);
            }
        }
    }

    /**
     * Throws role_not_exist_error for an unknown id. Otherwise it copies the entity's matching
     * properties onto the row and saves it. Unlike the list version, it does no change-number
     * arithmetic.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateNumber(UserRoleUpdateNumberEntity entity) throws ServiceException {
        UserRoleTable userRoleTable = userRoleRepository.findFirstById(entity.getId());
        if (userRoleTable == null) {
            throw new ServiceException("role_not_exist_error");
        }
        BeanUtils.copyProperties(entity, userRoleTable);

        userRoleRepository.save(userRoleTable);
    }


    /**
     * Copies the matching properties of a role row into a new UserRoleDto.
     */
    private UserRoleDto transform(UserRoleTable userRoleTable) {
        UserRoleDto userRoleDto = new UserRoleDto();
        BeanUtils.copyProperties(userRoleTable, userRoleDto);

        return userRoleDto;
    }

    /**
     * Rebuilds a role's node tree and the names of its granted actions, writes both to Redis under
     * the role lock, and returns the tree. Nodes come from the role's assignments and actions come
     * from the full table in code order. Detail rows come from storage for a normal id, or are
     * made up for the admin role so that every action counts as granted.
     */
    private List<UserNodeDisplayDto> updateUserNode(Long roleId) throws ServiceException {

        //获取角色对应的node
        List<SysNodeView> sysNodeViews = userRoleNodeService.getSysNodesByRoleId(roleId);

        //获取所有action
        List<SysActionTable> sysActionTables = sysActionRepository.getAllByOrderByCode();

        List<UserRoleDetailTable> roleDetailTables = new ArrayList<>();

        if (sysActionTables != null || sysActionTables.size() >= 0) {
            // Examples: id 7 reads stored details. For id 0, the first test fails and 0 != -1
            // passes, so the admin branch runs. For id -1, both tests fail and the detail list
            // stays empty.
            if (roleId != null && roleId != 0 && roleId != -1) {
                roleDetailTables = userRoleDetailService.getUserRoleDetailsByRoleId(roleId);
            } else if (roleId == null || roleId != -1) {
                //管理员角色拥有全部action
                for (SysActionTable sysActionTable : sysActionTables) {
                    UserRoleDetailTable userRoleDetailTable = new UserRoleDetailTable();
                    userRoleDetailTable.setActionId(sysActionTable.getId());
                    // These admin rows exist only in memory, so they carry no role id. Their node
                    // is the action's own node, which makes every action show as granted.
                    userRoleDetailTable.setRoleId(null);
                    userRoleDetailTable.setNodeId(sysActionTable.getNodeId());
                    roleDetailTables.add(userRoleDetailTable);
                }
            }
        }

        List<UserNodeDisplayDto> userNodeDisplayEntities = new ArrayList<>();

        if (sysNodeViews != null && sysNodeViews.size() > 0) {
            for (SysNodeView sysNodeTable : sysNodeViews) {
                // A node whose pid is null or 0 is a root. Each root's subtree is filled in by
                // recursion before the root is added.
                if (sysNodeTable.getPid() == null || sysNodeTable.getPid() == 0) {
                    UserNodeDisplayDto userNodeDisplayEntity = getUserNodeDisplayDto(sysNodeTable);
                    recursion(sysNodeViews, sysActionTables, roleDetailTables, userNodeDisplayEntity);
                    userNodeDisplayEntities.add(userNodeDisplayEntity);
                }
            }
        }

        String key;

        // Uses the same key choice as getUserNodeDisplay, so admin data is stored under
        // "SHOP_ROLE_ADMIN" and other roles under their numeric id.
        if (roleId == null || roleId == 0) {
            key = "SHOP_ROLE_ADMIN";
        } else {
            key = roleId + "";
        }

        // A random holder id, so the unlock below releases only this call's lock.
        String requestId = GetRandom.getRandom(10);

        try {
            // This lock is shared with deleteRoleInfo for the same role. If another holder has it,
            // the call throws and writes nothing.
            if (!redisService.tryLock("ROLE_LOCK" + key, requestId, 20000))
                throw new ServiceException("当前角色权限正在修改,请稍后重试!!!");


            redisService.saveObject("SHOP_ROLE_USER_NODE_" + key, userNodeDisplayEntities);


            // For each detail row, the name of each action with the same id is appended. A
            // duplicated detail row therefore yields a duplicated name.
            List<String> actionList = new ArrayList<>();
            for (UserRoleDetailTable userRoleDetailPojo : roleDetailTables) {
                for (SysActionTable sysActionPojo : sysActionTables) {
                    if (userRoleDetailPojo.getActionId().equals(sysActionPojo.getId())) {
                        actionList.add(sysActionPojo.getAction());
                    }
                }
            }

            redisService.saveObject("SHOP_ROLE_USER_ACTION_" + key, actionList);
        } finally {
            redisService.unlock("ROLE_LOCK" + key, requestId);
        }


        // Returns the same list that was stored in Redis.
        return userNodeDisplayEntities;
    }

    /**
     * Builds the subtree of a node depth first. Each view whose pid equals the node's id becomes a
     * child with its own action map, is appended, and is expanded in turn. Any other view sets the
     * current node's action map from its own id. The node pids must form a tree, since a cycle
     * would recurse without end.
     */
    private void recursion(List<SysNodeView> sysNodeViews, List<SysActionTable> sysActionTables,
                           List<UserRoleDetailTable> userRoleDetailTables, UserNodeDisplayDto userNodeDisplayDto) {
        for (SysNodeView sysNodePojo : sysNodeViews) {
            if (userNodeDisplayDto.getId().equals(sysNodePojo.getPid())) {
                UserNodeDisplayDto child = getUserNodeDisplayDto(sysNodePojo);

                Map<String, UserActionDisplayDto> userActionDisplayDtos = getUserActionDisplayDtos(sysActionTables, userRoleDetailTables, child.getId());

                child.setBtns(userActionDisplayDtos);
                userNodeDisplayDto.getChildren().add(child);
                recursion(sysNodeViews, sysActionTables, userRoleDetailTables, child);
            } else {
                Map<String, UserActionDisplayDto> userActionDisplayDtos = getUserActionDisplayDtos(sysActionTables, userRoleDetailTables, userNodeDisplayDto.getId());
                userNodeDisplayDto.setBtns(userActionDisplayDtos);
            }
        }
    }

    /**
     * Collects the actions attached to one node, each turned into a display DTO and keyed by
     * action code. If two actions under the node share a code, the later one in code order
     * replaces the earlier.
     */
    private Map<String, UserActionDisplayDto> getUserActionDisplayDtos(
            List<SysActionTable> sysActionTables, List<UserRoleDetailTable> userRoleDetailTables, Long nodeId) {
        if (sysActionTables == null && sysActionTables.size() <= 0) {
            return new HashMap<>(0);
        }

        Map<String, UserActionDisplayDto> userActionDisplayDtos = new HashMap<>(sysActionTables.size());

        List<SysActionTable> removeSysActionTables = new ArrayList<>(sysActionTables.size());

        int size = sysActionTables.size();

        for (int i = 0; i < size; i++) {
            SysActionTable sysActionPojo = sysActionTables.get(i);
            // Each action is expected to have a node id, because equals is called on it directly.
            if (sysActionPojo.getNodeId().equals(nodeId)) {
                UserActionDisplayDto userActionDisplayDto = getUserActionDisplayDto(sysActionPojo, userRoleDetailTables, nodeId);
                userActionDisplayDtos.put(userActionDisplayDto.getCode(), userActionDisplayDto);
                removeSysActionTables.add(sysActionPojo);
            }
        }

        if (removeSysActionTables.size() > 0) {
            userRoleDetailTables.removeAll(removeSysActionTables);
        }

        return userActionDisplayDtos;
    }

    /**
     * Builds the display DTO for one action under a node. It returns null when the action belongs
     * to a different node. show is true when any detail row has both the same node and the same
     * action id.
     */
    private UserActionDisplayDto getUserActionDisplayDto(
            SysActionTable sysActionTable, List<UserRoleDetailTable> userRoleDetailTables, Long nodeId) {

        if (sysActionTable.getNodeId() == null || !sysActionTable.getNodeId().equals(nodeId)) {
            return null;
        }

        UserActionDisplayDto userActionDisplayDto = new UserActionDisplayDto();

        userActionDisplayDto.setName(sysActionTable.getName());

        userActionDisplayDto.setCode(sysActionTable.getCode());

        userActionDisplayDto.setId(sysActionTable.getId());

        userActionDisplayDto.setPid(sysActionTable.getNodeId());

        userActionDisplayDto.setShow(false);

        userActionDisplayDto.setTId(userActionDisplayDto.getId() + "-" + userActionDisplayDto.getType());

        // With no detail rows, every action keeps show set to false.
        if (userRoleDetailTables == null || userRoleDetailTables.size() == 0) {

        } else {
            Iterator<UserRoleDetailTable> userRoleDetailPojoIterator = userRoleDetailTables.iterator();
            while (userRoleDetailPojoIterator.hasNext()) {
                UserRoleDetailTable userRoleDetailPojo = userRoleDetailPojoIterator.next();
                // Example: for action 12 under node 3, a detail row (node 3, action 12) sets show
                // to true, while a detail row (node 4, action 12) does not.
                if (userRoleDetailPojo.getNodeId().equals(nodeId)
                        && userRoleDetailPojo.getActionId().equals(sysActionTable.getId())) {
                    userActionDisplayDto.setShow(true);
                }
            }
        }

        return userActionDisplayDto;
    }

    /**
     * Copies the display fields of a node view into a new tree node. Its children and action map
     * are filled in later by recursion.
     */
    private UserNodeDisplayDto getUserNodeDisplayDto(
            SysNodeView sysNodeTable) {
        UserNodeDisplayDto userNodeDisplayEntity = new UserNodeDisplayDto();
        userNodeDisplayEntity.setName(sysNodeTable.getName());
        userNodeDisplayEntity.setCode(sysNodeTable.getCode());
        userNodeDisplayEntity.setIcon(sysNodeTable.getIcon());
        userNodeDisplayEntity.setLink(sysNodeTable.getLink());
        userNodeDisplayEntity.setId(sysNodeTable.getId());
        userNodeDisplayEntity.setShow(sysNodeTable.getShow());
        userNodeDisplayEntity.setPid(sysNodeTable.getPid());
        userNodeDisplayEntity.setSubIndex(sysNodeTable.getSubIndex());
        // tId joins the node id and the DTO's type with a hyphen, the same way action DTOs form
        // theirs.
        userNodeDisplayEntity.setTId(sysNodeTable.getId() + "-" + userNodeDisplayEntity.getType());
        return userNodeDisplayEntity;
    }

    /**
     * Returns the code of the role with the given id and throws info_not_found when no such role
     * exists.
     */
    @Override
    public String getRoleCodeById(Long id) throws ServiceException {
        UserRoleTable userRoleTable = userRoleRepository.getFirstById(id);
        if (userRoleTable == null) {
            throw new ServiceException("info_not_found");
        }
        return userRoleTable.getCode();
    }
}
