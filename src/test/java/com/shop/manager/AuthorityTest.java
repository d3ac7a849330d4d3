/*
 * Runs the authority and role services against the test database and Redis. Each test starts from
 * a fresh root node and a child node under it that holds the actions view and edit. A role is
 * granted both nodes plus view only, and all of this is tagged with a unique code so that rows
 * from other tests never match. The add calls return nothing, so ids are found again by scanning
 * the repositories for that code. Tests then check the role's node tree and cached action list,
 * the Redis stamp after a node change, action and node edits, cascading deletes, role updates,
 * paging, member counts, refusal messages and role removal.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.user.role.UserNodeDisplayDto;
import com.crm.rely.backend.core.entity.system.action.SysActionAddEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionDeleteEntity;
import com.crm.rely.backend.core.entity.system.action.SysActionUpdateEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeAddEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeDeleteEntity;
import com.crm.rely.backend.core.entity.system.node.SysNodeUpdateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleAddEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleOperateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleSearchEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateNumberEntity;
import com.crm.rely.backend.core.pojo.table.SysActionTable;
import com.crm.rely.backend.core.pojo.table.SysNodeTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.service.RedisService;
import com.shop.manager.dao.repository.SysActionRepository;
import com.shop.manager.dao.repository.SysNodeRepository;
import com.shop.manager.dao.repository.UserRoleDetailRepository;
import com.shop.manager.dao.repository.UserRoleNodeRepository;
import com.shop.manager.dao.repository.UserRoleRepository;
import com.shop.manager.service.AuthorityService;
import com.shop.manager.service.UserRoleService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class AuthorityTest extends BaseTest {

    /**
     * Redis key whose value is expected to change on each node update; a test compares its value
     * before and after.
     */
    private static final String STAMP = "SHOP_UPDATE_REDIS_AUTHORITY_IDENTIFICATION";

    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private SysNodeRepository sysNodeRepository;
    @Autowired
    private SysActionRepository sysActionRepository;
    @Autowired
    private UserRoleRepository userRoleRepository;
    @Autowired
    private UserRoleNodeRepository userRoleNodeRepository;
    @Autowired
    private UserRoleDetailRepository userRoleDetailRepository;
    @Autowired
    private RedisService redisService;

    /**
     * "R" plus a unique number. Node codes are this plus the node name, and action strings are
     * this plus ":" plus the action name.
     */
    private String code;
    private SysNodeTable root;
    private SysNodeTable child;
    /**
     * The view action, the only action granted to the role.
     */
    private SysActionTable assigned;
    private Long roleId;

    /**
     * A root node, a child with the buttons view and edit, and a role with both nodes and view.
     */
    @Before
    public void roleWithNodes() throws Exception {
        // Must be set first, because node and action build their codes from it.
        code = "R" + unique();
        root = node("root", null);
        child = node("child", root.getId());
        // action reads child for its node id, so both nodes must exist before any action is added.
        assigned = action("view");
        // Added but not granted, so the tree shows it as a hidden button.
        action("edit");
        UserRoleAddEntity role = new UserRoleAddEntity();
        role.setName(code);
        role.setCode(code);
        // In this data, type 0 entries grant a node by id, and type 1 grants an action, with pid
        // naming the node it sits on.
        role.setData(Arrays.asList(operate(0, root.getId(), null), operate(0, child.getId(), null),
                operate(1, assigned.getId(), child.getId())));
        userRoleService.addRoleInfo(role);
        // addRoleInfo gives back no id, so the role is found by its unique code; get() throws and
        // fails setup if the role is missing.
        roleId = userRoleRepository.findAll().stream().filter(table -> code.equals(table.getCode())).findFirst().get().getId();
    }

    private SysNodeTable node(String name, Long pid) throws Exception {
        SysNodeAddEntity entity = new SysNodeAddEntity();
        entity.setName(name);
        entity.setCode(code + name);
        entity.setPid(pid);
        entity.setShow(true);
        authorityService.add(entity);
        return sysNodeRepository.findAll().stream().filter(table -> entity.getCode().equals(table.getCode())).findFirst().get();
    }

    private SysActionTable action(String name) throws Exception {
        SysActionAddEntity entity = new SysActionAddEntity();
        entity.setNodeId(child.getId());
        entity.setName(name);
        // The code is the bare name and repeats across tests, so the lookup below goes by the
        // action string, which carries the unique code.
        entity.setCode(name);
        entity.setAction(code + ":" + name);
        authorityService.add(entity);
        return sysActionRepository.findAll().stream().filter(table -> entity.getAction().equals(table.getAction())).findFirst().get();
    }

    private static UserRoleOperateEntity operate(int type, Long id, Long pid) {
        UserRoleOperateEntity entity = new UserRoleOperateEntity();
        entity.setType(type);
        entity.setId(id);
        entity.setPid(pid);
        return entity;
    }

    @Test
    public void treeShowsTheChildUnderTheRootWithTheAssignedButtonShown() throws Exception {
        List<UserNodeDisplayDto> tree = userRoleService.getUserNodeDisplay(roleId);
        // Only the root is at the top level; the child is the first entry below it.
        assertEquals(1, tree.size());
        UserNodeDisplayDto node = tree.get(0).getChildren().get(0);
        assertEquals(child.getId(), node.getId());
        // Buttons are keyed by action code: the granted view is shown and the ungranted edit is
        // not.
        assertTrue(node.getBtns().get("view").getShow());
        assertFalse(node.getBtns().get("edit").getShow());
        // Building the tree also leaves the role's granted action strings in Redis, here just the
        // view action string.
        assertEquals(Collections.singletonList(code + ":view"), redisService.getObject("SHOP_ROLE_USER_ACTION_" + roleId));
    }

    @Test
    public void nodeChangeRenewsTheStampAndTheNextTree() throws Exception {
        // A first tree is built so that a cached one exists; the rename must still show up in the
        // next tree.
        userRoleService.getUserNodeDisplay(roleId);
        Object before = redisService.getObject(STAMP);
        SysNodeUpdateEntity entity = new SysNodeUpdateEntity();
        entity.setId(child.getId());
        // The parent stays the root, so the renamed child is still found in the same place.
        entity.setPid(root.getId());
        entity.setName("renamed");
        authorityService.update(entity);
        assertNotEquals(before, redisService.getObject(STAMP));
        assertEquals("renamed", userRoleService.getUserNodeDisplay(roleId).get(0).getChildren().get(0).getName());
    }

    @Test
    public void actionUpdateAndDelete() throws Exception {
        SysActionUpdateEntity update = new SysActionUpdateEntity();
        update.setId(assigned.getId());
        update.setNodeId(child.getId());
        update.setCode("show");
        update.setAction(code + ":show");
        authorityService.update(update);
        assertEquals("show", sysActionRepository.findOne(assigned.getId()).getCode());
        SysActionDeleteEntity delete = new SysActionDeleteEntity();
        delete.setIds(Collections.singletonList(assigned.getId()));
        authorityService.delete(delete);
        // findOne gives null once the row is gone.
        assertEquals(null, sysActionRepository.findOne(assigned.getId()));
    }

    @Test
    public void nodeDeleteTakesTheNodesBelowAndTheirActions() throws Exception {
        SysNodeDeleteEntity entity = new SysNodeDeleteEntity();
        // Only the root is named; the child and its view action are expected to go with it.
        entity.setIds(Collections.singletonList(root.getId()));
        authorityService.delete(entity);
        assertEquals(null, sysNodeRepository.findOne(child.getId()));
        assertEquals(null, sysActionRepository.findOne(assigned.getId()));
    }

    @Test
    public void roleUpdateReplacesItsAssignments() throws Exception {
        UserRoleUpdateEntity entity = new UserRoleUpdateEntity();
        entity.setId(roleId);
        entity.setName(code + "new");
        entity.setCode(code);
        // The new data grants the root alone, so afterwards the role has one node row and no
        // action rows.
        entity.setData(Collections.singletonList(operate(0, root.getId(), null)));
        userRoleService.updateRoleInfo(entity);
        assertEquals(code + "new", userRoleService.getRoleInfo(roleId).getName());
        assertEquals(1, userRoleNodeRepository.findAllByRoleId(roleId).size());
        assertTrue(userRoleDetailRepository.findAllByRoleId(roleId).isEmpty());
    }

    @Test
    public void rolesArePagedListedAndGiveTheirCode() throws Exception {
        UserRoleSearchEntity search = new UserRoleSearchEntity();
        search.setName(code);
        search.setPage(page(1, 10));
        // The name filter matches only this test's role, so the total is 1.
        assertEquals(1L, (long) userRoleService.getListInfo(search).getPage().getTotal());
        assertTrue(userRoleService.getListInfo().stream().anyMatch(dto -> code.equals(dto.getName())));
        assertEquals(code, userRoleService.getRoleCodeById(roleId));
    }

    @Test
    public void memberCountMovesAndStopsAtZero() throws Exception {
        UserRoleUpdateNumberEntity entity = new UserRoleUpdateNumberEntity();
        entity.setId(roleId);
        // Counts change by a delta: 0 + 2 gives 2, then 2 - 5 is held at 0 instead of going to -3.
        entity.setChangeNumber(2);
        userRoleService.updateNumber(Collections.singletonList(entity));
        assertEquals(2, (int) userRoleService.getRoleInfo(roleId).getNumber());
        entity.setChangeNumber(-5);
        userRoleService.updateNumber(Collections.singletonList(entity));
        assertEquals(0, (int) userRoleService.getRoleInfo(roleId).getNumber());
    }

    @Test
    public void takenNamesAndUnknownRolesAreRefused() throws Exception {
        UserRoleAddEntity entity = new UserRoleAddEntity();
        // Only the name is set, and the role from setup already holds it, so the duplicate-name
        // message is expected.
        entity.setName(code);
        try {
            userRoleService.addRoleInfo(entity);
            fail();
        } catch (ServiceException expected) {
            assertEquals("该角色名已存在", expected.getMessage());
        }
        try {
            // -1 is never an assigned id, so existRole must refuse it.
            userRoleService.existRole(-1L);
            fail();
        } catch (ServiceException expected) {
            assertEquals("role_not_exist_error", expected.getMessage());
        }
    }

    @Test
    public void roleDeleteRemovesItsRowsAndCacheKeys() throws Exception {
        // Removal must clear the role row, its node and action rows, and both of its Redis keys.
        userRoleService.deleteRoleInfo(roleId);
        assertFalse(userRoleRepository.exists(roleId));
        assertTrue(userRoleNodeRepository.findAllByRoleId(roleId).isEmpty());
        assertTrue(userRoleDetailRepository.findAllByRoleId(roleId).isEmpty());
        assertFalse(redisService.hasKey("SHOP_ROLE_USER_NODE_" + roleId));
        assertFalse(redisService.hasKey("SHOP_ROLE_USER_ACTION_" + roleId));
    }

}
