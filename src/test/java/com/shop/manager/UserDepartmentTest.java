/*
 * Checks the department, group and config services. Before each test a department with a unique
 * name is added and then found through a name search that must return exactly one row. That row's
 * id drives the update, delete and list tests. Delete is refused while a role points at the
 * department and works once the role is gone. Config reads by code are checked with
 * UPLOAD_SIZE_MAX and UPLOAD_REGEX, using the unique department name as a code that does not
 * exist.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.department.UserDepartmentSearchDto;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentAddEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentDeleteEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentSearchEntity;
import com.crm.rely.backend.core.entity.user.department.UserDepartmentUpdateEntity;
import com.crm.rely.backend.core.pojo.table.UserGroupTable;
import com.crm.rely.backend.core.pojo.table.UserRoleTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.UserGroupRepository;
import com.shop.manager.dao.repository.UserRoleRepository;
import com.shop.manager.service.SysConfigService;
import com.shop.manager.service.UserDepartmentService;
import com.shop.manager.service.UserGroupService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Departments, groups and system config.
 */
public class UserDepartmentTest extends BaseTest {

    @Autowired
    private UserDepartmentService userDepartmentService;
    @Autowired
    private UserGroupService userGroupService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserGroupRepository userGroupRepository;
    @Autowired
    private UserRoleRepository userRoleRepository;

    private String name;
    /**
     * The search row for the new department, whose id later steps use and which the list test
     * looks for.
     */
    private UserDepartmentSearchDto department;

    @Before
    public void department() throws Exception {
        name = "D" + unique();
        UserDepartmentAddEntity entity = new UserDepartmentAddEntity();
        entity.setName(name);
        entity.setSubIndex(1);
        userDepartmentService.add(entity);
        UserDepartmentSearchEntity search = new UserDepartmentSearchEntity();
        search.setName(name);
        search.setPage(page(1, 10));
        BaseResultWithPagerDto<List<UserDepartmentSearchDto>> result = userDepartmentService.searchPage(search);
        // Exactly one match is required, since the name is unique; otherwise every test fails in
        // setup.
        assertEquals(1L, (long) result.getPage().getTotal());
        department = result.getData().get(0);
    }

    private void delete() throws ServiceException {
        UserDepartmentDeleteEntity entity = new UserDepartmentDeleteEntity();
        entity.setIds(Collections.singletonList(department.getId()));
        // Deletes by a list holding just this department's id; callers expect a ServiceException
        // when it is refused.
        userDepartmentService.delete(entity);
    }

    @Test
    public void takenNameIsRefusedAndUpdateKeepsItsOwnName() throws Exception {
        UserDepartmentAddEntity add = new UserDepartmentAddEntity();
        add.setName(name);
        try {
            userDepartmentService.add(add);
            fail();
        } catch (ServiceException expected) {
            // A second department with a taken name is refused with this code.
            assertEquals("department_name_is_exist_error", expected.getMessage());
        }
        UserDepartmentUpdateEntity update = new UserDepartmentUpdateEntity();
        update.setId(department.getId());
        // Keeping the same name on the department that already owns it is allowed; the change of
        // subIndex from 1 to 7 proves the update was stored.
        update.setName(name);
        update.setSubIndex(7);
        userDepartmentService.update(update);
        assertEquals(7, (int) userDepartmentService.searchSingle(department.getId()).getSubIndex());
    }

    @Test
    public void deleteIsRefusedWhileARoleBelongsToIt() throws Exception {
        UserRoleTable role = new UserRoleTable();
        role.setName(name);
        // The role points at the department, which is what blocks the delete below.
        role.setDepartmentId(department.getId());
        role = userRoleRepository.save(role);
        try {
            delete();
            fail();
        } catch (ServiceException expected) {
            assertEquals("", expected.getMessage());
        }
        // Once the role is removed, the same delete goes through.
        userRoleRepository.delete(role);
        delete();
        try {
            // After deletion a single read fails with info_not_found.
            userDepartmentService.searchSingle(department.getId());
            fail();
        } catch (ServiceException expected) {
            assertEquals("info_not_found", expected.getMessage());
        }
    }

    @Test
    public void listHoldsEveryDepartment() throws Exception {
        List<?> list = (List<?>) userDepartmentService.searchList().getData();
        // contains compares with equals, so a list entry must equal the row found in setup.
        assertTrue(list.contains(department));
    }

    @Test
    public void groupsAreAllListed() {
        UserGroupTable group = new UserGroupTable();
        group.setName(name);
        group.setEnName(name);
        // The group is saved through the repository, and the service's full list must include it.
        userGroupRepository.save(group);
        assertTrue(userGroupService.getAllGroup().getData().stream().anyMatch(dto -> name.equals(dto.getName())));
    }

    @Test
    public void configIsReadByCode() throws Exception {
        assertEquals("5", sysConfigService.searchSingleByCode("UPLOAD_SIZE_MAX").getValue());
        // Of three codes, the unique name matches nothing, so two configs come back and the
        // missing code is skipped.
        assertEquals(2, sysConfigService.searchSingleByCodes(Arrays.asList("UPLOAD_SIZE_MAX", "UPLOAD_REGEX", name)).size());
        try {
            // Unlike searchSingleByCodes, getByCodes throws system_error when any code is missing.
            sysConfigService.getByCodes(Arrays.asList("UPLOAD_SIZE_MAX", name));
            fail();
        } catch (ServiceException expected) {
            assertEquals("system_error", expected.getMessage());
        }
    }

}
