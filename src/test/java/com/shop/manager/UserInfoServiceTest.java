/*
 * Checks user accounts under a fresh department and a role with code ROLE_SALE. Before each test a
 * parent user is added with no pid and a sale user is added under it. Tests cover login, the stamp
 * strings built from the parent chain, role member counts, page and single reads, language change,
 * and password changes. One of them uses the reset token taken from the EMAIL.NEW queue through
 * RabbitTemplate. The stamp checks show each level adding a two-digit sequence to its parent's
 * stamp.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.constant.PrefixEnum;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.entity.custom.info.InfoEntity;
import com.crm.rely.backend.core.entity.system.email.SysEmailSendEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoAddEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoDeleteEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoIbSearchEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoSearchEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoUpdateEntity;
import com.crm.rely.backend.core.entity.user.info.UserInfoUpdateLangEntity;
import com.crm.rely.backend.core.entity.user.info.UserLoginEntity;
import com.crm.rely.backend.core.entity.user.info.UserUpdateEmailPasswordEntity;
import com.crm.rely.backend.core.entity.user.info.UserUpdateLoginPasswordEntity;
import com.crm.rely.backend.core.entity.user.info.UserUpdatePasswordSendEmailEntity;
import com.crm.rely.backend.core.entity.user.role.UserRoleAddEntity;
import com.crm.rely.backend.core.pojo.table.UserDepartmentTable;
import com.crm.rely.backend.core.pojo.table.UserInfoTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.UserDepartmentRepository;
import com.shop.manager.dao.repository.UserInfoRepository;
import com.shop.manager.dao.repository.UserRoleRepository;
import com.shop.manager.service.UserInfoService;
import com.shop.manager.service.UserRoleService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

public class UserInfoServiceTest extends BaseTest {

    @Autowired
    private UserInfoService userInfoService;
    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private UserInfoRepository userInfoRepository;
    @Autowired
    private UserRoleRepository userRoleRepository;
    @Autowired
    private UserDepartmentRepository userDepartmentRepository;
    @Autowired
    private RabbitTemplate rabbitTemplate;

    private String name;
    private Long roleId;
    private UserInfoTable parent;
    private UserInfoTable sale;

    /**
     * A department, a sales role in it, a sales user under the super admin and one under that user.
     */
    @Before
    public void users() throws Exception {
        name = "U" + unique();
        UserDepartmentTable department = new UserDepartmentTable();
        department.setName(name);
        department = userDepartmentRepository.save(department);
        UserRoleAddEntity role = new UserRoleAddEntity();
        role.setName(name);
        role.setCode("ROLE_SALE");
        role.setDepartmentId(department.getId());
        userRoleService.addRoleInfo(role);
        // addRoleInfo does not return the new role, so its id is found by the unique name among
        // all roles.
        roleId = userRoleRepository.findAll().stream().filter(table -> name.equals(table.getName())).findFirst().get().getId();
        // The parent gets a null pid; the stamp test shows it is then stored with pid 1.
        parent = add("parent", null);
        sale = add("sale", parent.getId());
    }

    private UserInfoTable add(String username, Long pid) throws Exception {
        UserInfoAddEntity entity = new UserInfoAddEntity();
        entity.setUsername(name + username);
        entity.setPassword("secret");
        entity.setEmail(name + username + "@example.com");
        entity.setName(name + username);
        entity.setRoleId(roleId);
        entity.setPid(pid);
        entity.setValid(1);
        // The sale user gets IB number "IBsale", which the CId lookup test expects.
        entity.setIbNo("IB" + username);
        userInfoService.add(entity);
        // The user is read back by username and the plain password, as stored, to get its id and
        // stamps.
        return userInfoRepository.findFirstByUsernameAndPassword(entity.getUsername(), "secret");
    }

    private InfoEntity login(String username, String password) throws Exception {
        UserLoginEntity entity = new UserLoginEntity();
        entity.setLoginName(username);
        entity.setPassword(password);
        return userInfoService.login(entity);
    }

    @Test
    public void loginTakesTheRightPasswordOfAValidUserOnly() throws Exception {
        InfoEntity info = login(sale.getUsername(), "secret");
        // A user in the ROLE_SALE role logs in with PREFIX_SALE, and its IB info names the unique
        // department.
        assertEquals(PrefixEnum.PREFIX_SALE, info.getPrefix());
        assertEquals(name, info.getIbInfo().getDepartmentName());
        // Each row holds a username, a password and the error code expected: a wrong password
        // gives login_fail, and admin with a null password gives restricted_login.
        for (String[] pair : new String[][] {{sale.getUsername(), "wrong", "login_fail"}, {"admin", null, "restricted_login"}}) {
            try {
                login(pair[0], pair[1]);
                fail();
            } catch (ServiceException expected) {
                assertEquals(pair[2], expected.getMessage());
            }
        }
    }

    @Test
    public void salesUsersGetStampsUnderTheirParentAndCountInTheRole() throws Exception {
        // With a null pid, the parent ends up with pid 1, parent stamp "01" and a stamp four
        // characters long.
        assertEquals(Long.valueOf(1), parent.getPid());
        assertEquals("01", parent.getPStamp());
        assertEquals(4, parent.getStamp().length());
        // As the parent's first child, sale gets the parent's stamp followed by "01".
        assertEquals(parent.getStamp() + "01", sale.getStamp());
        // A sales user's salesId is its own id.
        assertEquals(sale.getId(), sale.getSalesId());
        // Both users added in setup count toward the role.
        assertEquals(2, (int) userRoleService.getRoleInfo(roleId).getNumber());
    }

    @Test
    public void moveToAnotherParentRestampsTheUserAndThoseBelow() throws Exception {
        UserInfoTable other = add("other", null);
        // below sits under sale, so its stamp starts with sale's stamp.
        UserInfoTable below = add("below", sale.getId());
        UserInfoUpdateEntity entity = new UserInfoUpdateEntity();
        entity.setId(sale.getId());
        entity.setUsername(sale.getUsername());
        entity.setEmail(sale.getEmail());
        entity.setRoleId(roleId);
        entity.setPid(other.getId());
        entity.setValid(1);
        // The update sets no password.
        userInfoService.update(entity);
        // As other's first child, sale becomes other's stamp + "01", and below follows it as
        // other's stamp + "0101".
        assertEquals(other.getStamp() + "01", userInfoRepository.findOne(sale.getId()).getStamp());
        assertEquals(other.getStamp() + "0101", userInfoRepository.findOne(below.getId()).getStamp());
        // With no password given, the update keeps the old one.
        assertEquals("secret", userInfoRepository.findOne(sale.getId()).getPassword());
    }

    @Test
    public void deleteLowersTheRoleCount() throws Exception {
        // Three users are in the role; deleting two leaves a count of 1.
        UserInfoTable other = add("other", null);
        UserInfoDeleteEntity entity = new UserInfoDeleteEntity();
        entity.setIds(Arrays.asList(sale.getId(), other.getId()));
        userInfoService.delete(entity);
        assertEquals(1, (int) userRoleService.getRoleInfo(roleId).getNumber());
    }

    @Test
    public void pageAndSingleShowRoleAndDepartment() throws Exception {
        UserInfoSearchEntity search = new UserInfoSearchEntity();
        search.setName(name);
        search.setPage(page(1, 1));
        BaseResultWithPagerDto<?> result = userInfoService.searchPage(search);
        // Both setup users' names start with the unique name, so the total is 2 though only one
        // fits the page.
        assertEquals(2L, (long) result.getPage().getTotal());
        assertEquals(name, userInfoService.searchSingle(parent.getId()).getDepartmentName());
    }

    @Test
    public void langChanges() throws Exception {
        UserInfoUpdateLangEntity entity = new UserInfoUpdateLangEntity();
        entity.setId(sale.getId());
        entity.setLang("zh_CN");
        userInfoService.updateLang(entity);
        assertEquals("zh_CN", userInfoService.searchSingle(sale.getId()).getLang());
    }

    @Test
    public void resetMailTokenSetsThePasswordOnce() throws Exception {
        UserUpdatePasswordSendEmailEntity send = new UserUpdatePasswordSendEmailEntity();
        send.setEmail(sale.getEmail());
        userInfoService.updatePasswordSendEmail(send);
        String token = null;
        // Drains the queue, keeping the token from messages addressed to sale and discarding all
        // others.
        for (Object message; (message = rabbitTemplate.receiveAndConvert("EMAIL.NEW")) != null; ) {
            SysEmailSendEntity mail = (SysEmailSendEntity) message;
            if (sale.getEmail().equals(mail.getUsers())) {
                // The reset token is read from the mail's V_TOKEN_V entry.
                token = mail.getMap().get("V_TOKEN_V");
            }
        }
        UserUpdateEmailPasswordEntity reset = new UserUpdateEmailPasswordEntity();
        reset.setToken(token);
        reset.setPassword("renewed");
        userInfoService.updatePassword(reset);
        assertNotNull(login(sale.getUsername(), "renewed"));
        try {
            // Using the same token a second time is refused with a fixed message.
            userInfoService.updatePassword(reset);
            fail();
        } catch (ServiceException expected) {
            assertEquals("邮件过期", expected.getMessage());
        }
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        UserUpdateLoginPasswordEntity entity = new UserUpdateLoginPasswordEntity();
        entity.setId(sale.getId());
        entity.setOldPassword("wrong");
        entity.setNewPassword("changed");
        try {
            // A wrong old password is refused with password_error, and the password stays as it
            // was.
            userInfoService.updatePassword(entity);
            fail();
        } catch (ServiceException expected) {
            assertEquals("password_error", expected.getMessage());
        }
        entity.setOldPassword("secret");
        userInfoService.updatePassword(entity);
        assertNotNull(login(sale.getUsername(), "changed"));
    }

    @Test
    public void dropdownListsSalesAndNextStampFollowsTheLast() throws Exception {
        assertTrue(userInfoService.getSalesInfoDropdown().getData().stream().anyMatch(dto -> sale.getId().equals(dto.getId())));
        // The parent has one child at "01", so the next stamp under it is the parent's stamp +
        // "02".
        assertEquals(parent.getStamp() + "02", userInfoService.getStampByPId(parent.getId()));
    }

    @Test
    public void ibNumberIsFoundByCrmId() throws Exception {
        UserInfoIbSearchEntity entity = new UserInfoIbSearchEntity();
        entity.setCId(sale.getCId());
        // Looking up sale by its CId returns the IB number given when it was added.
        assertEquals("IBsale", userInfoService.searchIbSingle(entity).getIbNo());
    }

}
