/*
 * Manages back-office user accounts: login, creating, editing and deleting users, paged and single
 * lookups, language changes, and both password-change paths (an emailed token and a check of the
 * old password). Repository calls handle single-row reads and writes, while the DAO handles views,
 * paged search, the super-admin lookup and batch stamp updates. Sales users form a tree: each one
 * gets a hierarchical stamp built from its parent's stamp, and moving a user renumbers its whole
 * subtree. Adding, deleting or re-roling a user also adjusts per-role member counts through
 * UserRoleService. The emailed-token reset needs updatePasswordSendEmail to run first, because it
 * stores the token in Redis for updatePassword to consume.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.constant.EmailSendEnum;
import com.crm.rely.backend.core.constant.PrefixEnum;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.department.UserDepartmentSearchDto;
import com.crm.rely.backend.core.dto.user.info.SalesInfoDropdownDto;
import com.crm.rely.backend.core.dto.user.info.UserInfoIbNoDto;
import com.crm.rely.backend.core.dto.user.info.UserInfoSearchDto;
import com.crm.rely.backend.core.dto.user.role.UserRoleDto;
import com.crm.rely.backend.core.entity.custom.info.IbInfoEntity;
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
import com.crm.rely.backend.core.entity.user.role.UserRoleUpdateNumberEntity;
import com.crm.rely.backend.core.pojo.table.UserGroupTable;
import com.crm.rely.backend.core.pojo.table.UserInfoTable;
import com.crm.rely.backend.core.pojo.view.UserInfoView;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.service.MqSendService;
import com.crm.rely.backend.service.RedisService;
import com.crm.rely.backend.util.AESUtil;
import com.crm.rely.backend.util.CidUtil;
import com.crm.rely.backend.util.CountryUtil;
import com.crm.rely.backend.util.DateUtil;
import com.crm.rely.backend.util.StampUtil;
import com.crm.rely.backend.util.UUIDUtil;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.shop.manager.dao.mapper.UserInfoDao;
import com.shop.manager.dao.repository.UserGroupRepository;
import com.shop.manager.dao.repository.UserInfoRepository;
import com.shop.manager.service.UserDepartmentService;
import com.shop.manager.service.UserInfoService;
import com.shop.manager.service.UserRoleService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class UserInfoServiceImpl implements UserInfoService {
    @Autowired
    private UserInfoRepository userInfoRepository;
    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private UserInfoDao userInfoDao;
    @Autowired
    private UserDepartmentService userDepartmentService;
    @Autowired
    private UserGroupRepository userGroupRepository;
    @Autowired
    private RedisService redisService;
    @Autowired
    private MqSendService mqSendService;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public InfoEntity login(UserLoginEntity entity) throws ServiceException {
        // Credentials are matched by a single query on username and password together, so a wrong
        // name and a wrong password both give the same login_fail error.
        UserInfoTable userInfoTable = userInfoRepository.findFirstByUsernameAndPassword(entity.getLoginName(), entity.getPassword());
        if (userInfoTable == null) {
            throw new ServiceException("login_fail");
        }
        // A role id of -1 blocks login even before the valid flag is checked.
        if (userInfoTable.getRoleId()!=null && userInfoTable.getRoleId().equals(-1L)) {
            throw ServiceException.exception("not_permit");
        }
        // Only a valid flag of exactly 1 allows login; null, 0 or any other value ends in
        // restricted_login.
        if (userInfoTable.getValid() != null && userInfoTable.getValid().equals(1)) {
            UserRoleDto userRoleDto = null;
            UserDepartmentSearchDto userDepartmentSearchDto = null;
            // Users without a role skip the role and department lookups, and transform then treats
            // them as ROLE_SYSTEM; a user whose role id is set must resolve to both a role and a
            // department, or login fails with system_error.
            if (userInfoTable.getRoleId() != null) {
                userRoleDto = userRoleService.getRoleInfo(userInfoTable.getRoleId());
                if (userRoleDto == null) {
                    throw ServiceException.exception("system_error");
                }
                userDepartmentSearchDto = userDepartmentService.searchSingle(userRoleDto.getDepartmentId());
                if (userDepartmentSearchDto == null) {
                    throw ServiceException.exception("system_error");
                }
            }


            // The login details are written onto the row before transform copies the row's
            // properties, and the row is saved only after the result is built.
            userInfoTable.setLastAddress(entity.getAddress());
            userInfoTable.setLastIp(entity.getIp());
            userInfoTable.setLastTime(entity.getTime());
            UserGroupTable userGroupTable = null;
            // Group ids that are null, zero or negative leave the group null, so no group names
            // are set on the result.
            if(userInfoTable.getGroupId()!=null&&userInfoTable.getGroupId()>0){
                userGroupTable  = userGroupRepository.getFirstById(userInfoTable.getGroupId());
            }
            InfoEntity infoEntity = transform(userInfoTable, entity, userRoleDto, userDepartmentSearchDto, userGroupTable);
            userInfoRepository.save(userInfoTable);
            return infoEntity;
        } else {
            throw ServiceException.exception("restricted_login");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(UserInfoAddEntity entity) throws ServiceException, InterruptedException {
        // All three checks throw on failure, so nothing is written when the role is missing or the
        // username or email is already taken.
        userRoleService.existRole(entity.getRoleId());
        existByUsername(entity.getUsername());
        existByEmail(entity.getEmail());
        UserInfoTable userInfoTable = new UserInfoTable();
        BeanUtils.copyProperties(entity, userInfoTable);
        // The cId comes from CidUtil, and any customId copied from the request is cleared.
        userInfoTable.setCId(CidUtil.getCid().longValue());
        userInfoTable.setCustomId(null);
        Long roleId = userInfoTable.getRoleId();
        String roleCode = userRoleService.getRoleCodeById(roleId);
        // The role code is read from the role service rather than the request, so only a role
        // whose code equals ROLE_SALE (case-insensitive) joins the stamp tree.
        if ("ROLE_SALE".equalsIgnoreCase(roleCode)) {

            //ib的邀请码是父级的stamp
            if (userInfoTable.getPid() != null && userInfoTable.getPid() > 0) {
                UserInfoTable superUser = userInfoRepository.getOne(userInfoTable.getPid());
                userInfoTable.setPStamp(superUser.getStamp());
            } else {
                //ib的邀请码是超级管理员的stamp
                UserInfoTable superAdmin = userInfoDao.getSuperAdminInfo();
                userInfoTable.setPid(superAdmin.getId());
                userInfoTable.setPStamp(superAdmin.getStamp());

            }

            // The parent is fixed at this point, either the given pid or the super admin, so the
            // new stamp is numbered among that parent's existing children.
            String stamp = getStampByPId(userInfoTable.getPid());
            userInfoTable.setStamp(stamp);
        } else {
            // Every non-sales user gets the same fixed stamp "01".
            userInfoTable.setStamp("01");
        }
        // The first save assigns the generated id; sales users need a second save because salesId
        // is set to their own id.
        userInfoTable = userInfoRepository.save(userInfoTable);
        if ("ROLE_SALE".equalsIgnoreCase(roleCode)) {
            userInfoTable.setSalesId(userInfoTable.getId());
            userInfoRepository.save(userInfoTable);
        }

        // The role's member count goes up by one after the user rows are saved, all in the same
        // transaction.
        UserRoleUpdateNumberEntity userRoleUpdateNumberEntity = new UserRoleUpdateNumberEntity();
        userRoleUpdateNumberEntity.setId(entity.getRoleId());
        userRoleUpdateNumberEntity.setChangeNumber(1);
        userRoleService.updateNumber(Lists.newArrayList(userRoleUpdateNumberEntity));

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(UserInfoDeleteEntity entity) throws ServiceException {
        // Ids that match no row are skipped; if none match, nothing is deleted and no counts
        // change.
        List<UserInfoTable> userInfoTables = userInfoRepository.findAll(entity.getIds());
        if (userInfoTables != null && userInfoTables.size() > 0) {
            userInfoRepository.delete(userInfoTables);
            List<UserRoleUpdateNumberEntity> userRoleUpdateNumberEntities = new ArrayList<>(userInfoTables.size());
            // One -1 entry is added per deleted user that has a role, so three deleted users
            // sharing a role send three separate -1 entries for it.
            userInfoTables.forEach(value -> {
                if (value.getRoleId() != null) {
                    UserRoleUpdateNumberEntity userRoleUpdateNumberEntity = new UserRoleUpdateNumberEntity();
                    userRoleUpdateNumberEntity.setId(value.getRoleId());
                    userRoleUpdateNumberEntity.setChangeNumber(-1);
                    userRoleUpdateNumberEntities.add(userRoleUpdateNumberEntity);
                }
            });

            if (userRoleUpdateNumberEntities != null && userRoleUpdateNumberEntities.size() > 0) {
                userRoleService.updateNumber(userRoleUpdateNumberEntities);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(UserInfoUpdateEntity entity) throws ServiceException {
        UserInfoTable userInfoTable = userInfoRepository.findFirstById(entity.getId());
        if (userInfoTable == null) {
            throw new ServiceException("user_not_exist_error");
        }
        List<UserRoleUpdateNumberEntity> userRoleUpdateNumberEntities = null;
        // The request's roleId, username and email must be non-null, because equals is called on
        // them. On a role change, the old role's count is lowered and the new role's count raised,
        // but only after the user is saved.
        if (!entity.getRoleId().equals(userInfoTable.getRoleId())) {
            userRoleService.existRole(entity.getRoleId());
            userRoleUpdateNumberEntities = new ArrayList<>(2);
            UserRoleUpdateNumberEntity userRoleUpdateNumberEntityOld = new UserRoleUpdateNumberEntity();
            userRoleUpdateNumberEntityOld.setId(userInfoTable.getRoleId());
            userRoleUpdateNumberEntityOld.setChangeNumber(-1);
            userRoleUpdateNumberEntities.add(userRoleUpdateNumberEntityOld);
            UserRoleUpdateNumberEntity userRoleUpdateNumberEntityNew = new UserRoleUpdateNumberEntity();
            userRoleUpdateNumberEntityNew.setId(entity.getRoleId());
            userRoleUpdateNumberEntityNew.setChangeNumber(1);
            userRoleUpdateNumberEntities.add(userRoleUpdateNumberEntityNew);
        }
        if (!entity.getUsername().equals(userInfoTable.getUsername())) {
            existByUsername(entity.getUsername());
        }
        if (!entity.getEmail().equals(userInfoTable.getEmail())) {
            existByEmail(entity.getEmail());
        }

        // An empty password keeps the stored one; otherwise the copyProperties call below would
        // overwrite it with the empty value.
        if (Strings.isNullOrEmpty(entity.getPassword())) {
            entity.setPassword(userInfoTable.getPassword());
        }

        UserInfoTable pUser = null;
        if (entity.getPid() != null) {
            pUser = userInfoRepository.getFirstById(entity.getPid());
        }

        // A pid that names no user is rejected; a null pid skips both the check and the
        // re-parenting.
        if (entity.getPid() != null && pUser == null) {
            throw new ServiceException("user_not_exist_error");
        }

        // The subtree is loaded by the old stamp before setStamp changes it. Otherwise the lookup
        // would use the new stamp and miss the user's current descendants.
        if (pUser != null && !pUser.getId().equals(userInfoTable.getPid())) {
            List<UserInfoTable> subs = userInfoDao.findAllByStamp(userInfoTable.getStamp());
            String maxStamp = userInfoDao.getMaxStampByPid(entity.getPid());
            // If the new parent has no children yet, numbering starts from the parent's stamp plus
            // "00". For a parent stamped "0103", that is "0103" + "00" = "010300", which is passed
            // to StampUtil.getStamp.
            if (maxStamp == null) {
                maxStamp = pUser.getStamp() + "00";
            }
            userInfoTable.setStamp(StampUtil.getStamp(maxStamp));
            userInfoTable.setPStamp(pUser.getStamp());
            if (!CollectionUtils.isEmpty(subs)) {
                // The moved user's children are numbered from its new stamp plus "00", and the
                // whole changed list is written back in one batch call.
                setSubsStamp(subs, userInfoTable.getStamp() + "00", userInfoTable);
                userInfoDao.updateUserStampByBatch(subs);
            }
        }


        // The request's properties are copied over the row last, so they take priority over the
        // values loaded earlier.
        BeanUtils.copyProperties(entity, userInfoTable);
        userInfoRepository.save(userInfoTable);
        if (userRoleUpdateNumberEntities != null) {
            userRoleService.updateNumber(userRoleUpdateNumberEntities);
        }


    }

    /**
     * Renumbers a subtree depth-first and only changes the objects in subs; the caller persists
     * them. Each entry whose pid matches the parent gets the next stamp after maxNo. Its own
     * children are then numbered from its new stamp plus "00" before the next sibling is handled.
     * Because maxNo is local to each call, sibling numbering keeps going across the recursion: two
     * children of P get getStamp(P+"00") and then getStamp of that result.
     */
    public void setSubsStamp(List<UserInfoTable> subs, String maxNo, UserInfoTable parent) {
        for (UserInfoTable sub : subs) {
            if (sub.getPid() == parent.getId() || sub.getPid().equals(parent.getId())) {
                maxNo = StampUtil.getStamp(maxNo);
                sub.setStamp(maxNo);
                sub.setPStamp(parent.getStamp());
                setSubsStamp(subs, sub.getStamp() + "00", sub);
            }
        }
    }

    @Override
    public BaseResultWithPagerDto<List<UserInfoSearchDto>> searchPage(UserInfoSearchEntity entity) throws ServiceException {
        // The count is read first; paging is built from it, and the page query runs only when the
        // count is positive.
        Integer count = userInfoDao.searchByPageCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<UserInfoView> userInfoViews = userInfoDao.searchByPageList(entity);
            // If the count is positive but the page comes back empty, the count and the page query
            // disagree, and this is reported as system_error.
            if (userInfoViews != null && userInfoViews.size() > 0) {
                List<UserInfoSearchDto> userInfoSearchDtos = new ArrayList<>(userInfoViews.size());
                for (UserInfoView userInfoView : userInfoViews) {
                    UserInfoSearchDto userInfoSearchDto = transform(userInfoView);
                    userInfoSearchDtos.add(userInfoSearchDto);
                }
                return new BaseResultWithPagerDto<>(pageDto, userInfoSearchDtos);
            } else {
                throw new ServiceException("system_error");
            }
        } else {
            // A null or zero count returns paging data with no rows.
            return ResultWithPagerDto.success(pageDto);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateLang(UserInfoUpdateLangEntity entity) throws ServiceException {
        UserInfoTable userInfoTable = userInfoRepository.findFirstById(entity.getId());
        if (userInfoTable == null) {
            throw ServiceException.exception("system_error");
        }

        // Nothing is saved when the language is null or unchanged.
        if (entity.getLang() != null && !entity.getLang().equals(userInfoTable.getLang())) {
            userInfoTable.setLang(entity.getLang());
            userInfoRepository.save(userInfoTable);
        }
    }

    @Override
    public void updatePasswordSendEmail(UserUpdatePasswordSendEmailEntity entity) throws ServiceException {
        UserInfoTable userInfoTable = userInfoRepository.getFirstByEmailNotNullAndEmail(entity.getEmail());
        // A user with no password, or no user at all for the address, gets the same
        // user_not_exist_error, so the address is never confirmed.
        if (userInfoTable == null || Strings.isNullOrEmpty(userInfoTable.getPassword())) {
            throw new ServiceException("user_not_exist_error");
        } else {
            SysEmailSendEntity sysEmailSendEntity = createUpdatePasswordSendEmailSysEmailEntity(entity, userInfoTable);
            // The Redis key is the same encrypted token placed in the email's V_TOKEN_V field, and
            // its value is the user id. The expiry argument is 30 * 60 * 1000 = 1,800,000. The
            // message is queued on EMAIL.NEW only after the token is stored.
            redisService.save(sysEmailSendEntity.getMap().get("V_TOKEN_V"), userInfoTable.getId(), 30 * 60 * 1000L);
            mqSendService.send("EMAIL.NEW", sysEmailSendEntity);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePassword(UserUpdateEmailPasswordEntity entity) throws ServiceException {
        // The token is the Redis key saved by updatePasswordSendEmail; a missing entry means it
        // expired or was already used.
        Long id = redisService.getEntity(entity.getToken(), Long.class);
        if (id == null) {
            throw new ServiceException("邮件过期");
        }
        UserInfoTable userInfoTable = userInfoRepository.findFirstById(id);
        if (userInfoTable == null) {
            throw new ServiceException("user_not_exist_error");
        } else {
            userInfoTable.setPassword(entity.getPassword());
            userInfoTable.setModifyIp(entity.getModifyIp());
            userInfoTable.setModifyTime(entity.getModifyTime());
            // The user is recorded as changing their own password, since the id comes from the
            // token.
            userInfoTable.setModifyUser(id);
            userInfoRepository.save(userInfoTable);
            // The token is removed after the save, so each emailed link works only once.
            redisService.remove(entity.getToken());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePassword(UserUpdateLoginPasswordEntity entity) throws ServiceException {
        UserInfoTable userInfoTable = userInfoRepository.findFirstById(entity.getId());
        if (userInfoTable == null) {
            throw new ServiceException("user_not_exist_error");
        } else {
            // The old password must exactly match the stored value, or nothing is changed.
            if (!entity.getOldPassword().equals(userInfoTable.getPassword())) {
                throw new ServiceException("password_error");
            }
            userInfoTable.setPassword(entity.getNewPassword());
            userInfoTable.setModifyIp(entity.getModifyIp());
            userInfoTable.setModifyTime(entity.getModifyTime());
            userInfoTable.setModifyUser(entity.getModifyUser());
            userInfoRepository.save(userInfoTable);
        }
    }

    @Override
    public UserInfoSearchDto searchSingle(Long id) throws ServiceException {
        // Reads the DAO view rather than the table, so the result has whatever view columns match
        // the DTO's properties.
        UserInfoView userInfoView = userInfoDao.getOne(id);
        if (userInfoView == null) {
            throw new DataNotFoundException("user_not_exist_error");
        }
        UserInfoSearchDto userInfoSearchDto = transform(userInfoView);
        return userInfoSearchDto;
    }

    @Override
    public UserInfoIbNoDto searchIbSingle(UserInfoIbSearchEntity entity) throws ServiceException {
        // The user is looked up by cId rather than by primary key.
        UserInfoTable userInfoTable = userInfoRepository.getFirstByCId(entity.getCId());
        if (userInfoTable == null) {
            throw new DataNotFoundException("user_not_exist_error");
        }
        UserInfoIbNoDto userInfoIbNoDto = new UserInfoIbNoDto();
        BeanUtils.copyProperties(userInfoTable, userInfoIbNoDto);
        return userInfoIbNoDto;
    }

    @Override
    public BaseResultDto<List<SalesInfoDropdownDto>> getSalesInfoDropdown() throws Exception {

        // The dropdown lists every user whose role code is ROLE_SALE, with four fields each; if
        // none match, it returns success with an empty list.
        String roleCode = "ROLE_SALE";
        List<UserInfoTable> tables = userInfoDao.findAllByRoleCode(roleCode);
        List<SalesInfoDropdownDto> dtos = Lists.newArrayList();
        tables.forEach(table -> {
            SalesInfoDropdownDto dto = new SalesInfoDropdownDto();
            dto.setEmail(table.getEmail());
            dto.setIbNo(table.getIbNo());
            dto.setId(table.getId());
            dto.setName(table.getName());
            dtos.add(dto);
        });

        return BaseResultDto.success(dtos);
    }

    @Override
    public String getStampByPId(Long pid) {

        // Loads the parent's stamp and all of its direct children, then picks the next free child
        // stamp among them.
        UserInfoTable superIb = userInfoRepository.findOne(pid);
        List<UserInfoTable> tables = userInfoRepository.findAllByPid(pid);

        String nextNo = getNextNo(superIb.getStamp(), pid, tables);
        return nextNo;
    }

    /**
     * Numbering starts from the parent stamp plus "00". Whenever compareStamp(current, child
     * stamp) returns true, that child's stamp becomes the current value, and the final value goes
     * through StampUtil.getStamp. A child with a null stamp is compared as "0". A pid of 0 skips
     * the scan, so the result depends only on the parent stamp.
     */
    private String getNextNo(String parentNo, long pid, List<UserInfoTable> users) {
        String maxNo = parentNo + "00";
        if (pid != 0) {
            for (UserInfoTable agent : users) {
                if (agent.getPid() == pid && StampUtil.compareStamp(maxNo, agent.getStamp() == null ? "0" : agent.getStamp())) {
                    maxNo = agent.getStamp();
                }
            }
        }

        return StampUtil.getStamp(maxNo);
    }

    /**
     * Throws username_is_exist_error when the name is already used.
     */
    private void existByUsername(String username) throws ServiceException {
        boolean existByUsername = userInfoRepository.existsByUsername(username);
        if (existByUsername) {
            throw new ServiceException("username_is_exist_error");
        }
    }

    /**
     * Throws email_is_exist_error when the email is already used.
     */
    private void existByEmail(String email) throws ServiceException {
        boolean existByEmail = userInfoRepository.existsByEmail(email);
        if (existByEmail) {
            throw new ServiceException("email_is_exist_error");
        }
    }

    private SysEmailSendEntity createUpdatePasswordSendEmailSysEmailEntity(UserUpdatePasswordSendEmailEntity entity, UserInfoTable userInfoTable) {
        SysEmailSendEntity sysEmailSendEntity = new SysEmailSendEntity();
        // The token is the AES encryption of the email, a fresh UUID and the user id joined by
        // "!@#"; the UUID makes each request's token differ even for the same user.
        String token = AESUtil.encrypt(entity.getEmail() + "!@#" + UUIDUtil.getUUID() + "!@#" + userInfoTable.getId());
        // The expiry shown in the email is the current time plus 30 minutes; the send time is also
        // formatted into the template map.
        Date time = DateUtil.operationMinute(new Date(), 30);
        Map<String, String> map = new HashMap<>(3);
        map.put("V_TOKEN_V", token);
        map.put("V_EXPIRE_TIME_V", DateUtil.formatTime(time));
        map.put("V_DATE_TIME_V", DateUtil.formatTime());
        sysEmailSendEntity.setAddIp(entity.getIp());
        sysEmailSendEntity.setAddTime(entity.getTime());
        sysEmailSendEntity.setAddUser(userInfoTable.getAddUser());
        sysEmailSendEntity.setUsers(entity.getEmail());
        sysEmailSendEntity.setEmailSendEnum(EmailSendEnum.FORGET_PASSWORD);
        // The Chinese template is chosen when CountryUtil treats the user's language as Chinese;
        // every other language gets the English one.
        if (CountryUtil.isCN(userInfoTable.getLang())) {
            sysEmailSendEntity.setTemplateName("USER_UPDATE_PASSWORD_SEND_CN");
        } else {
            sysEmailSendEntity.setTemplateName("USER_UPDATE_PASSWORD_SEND_EN");
        }
        sysEmailSendEntity.setMap(map);
        return sysEmailSendEntity;
    }


    /**
     * Builds the login result. Roleless users are labelled ROLE_SYSTEM, the role code picks the
     * prefix, and a null valid flag is reported as 0.
     */
    private InfoEntity transform(UserInfoTable userInfoTable, UserLoginEntity entity, UserRoleDto userRoleDto, UserDepartmentSearchDto userDepartmentSearchDto, UserGroupTable userGroupTable) {
        InfoEntity infoEntity = new InfoEntity();
        IbInfoEntity userInfoEntity = new IbInfoEntity();
        BeanUtils.copyProperties(userInfoTable, userInfoEntity);
        if (userRoleDto != null) {
            userInfoEntity.setRoleName(userRoleDto.getName());
            userInfoEntity.setRoteCode(userRoleDto.getCode());
        } else {
            userInfoEntity.setRoleName("ROLE_SYSTEM");
            userInfoEntity.setRoteCode("ROLE_SYSTEM");
        }
        if (userDepartmentSearchDto != null) {
            userInfoEntity.setDepartmentId(userDepartmentSearchDto.getId());
            userInfoEntity.setDepartmentName(userDepartmentSearchDto.getName());
        }
        if(userGroupTable!=null){
            userInfoEntity.setGroupEnName(userGroupTable.getEnName());
            userInfoEntity.setGroupName(userGroupTable.getName());
        }
        infoEntity.setIbInfo(userInfoEntity);
        infoEntity.setId(userInfoTable.getId());
        infoEntity.setThisAddress(entity.getAddress());
        infoEntity.setThisIp(entity.getIp());
        infoEntity.setThisTime(entity.getTime());
        infoEntity.setValid(userInfoTable.getValid() == null ? 0 : userInfoTable.getValid().intValue());
        PrefixEnum prefixEnum;
        switch (userInfoEntity.getRoteCode()){
            case "ROLE_SYSTEM":
                prefixEnum = PrefixEnum.PREFIX_SYSTEM;
                // System users report a role id of 0 in their login info.
                userInfoEntity.setRoleId(0L);
                break;
            case "ROLE_SALE":
                prefixEnum = PrefixEnum.PREFIX_SALE;
                break;
            case "ROLE_ADMIN":
                prefixEnum = PrefixEnum.PREFIX_ADMIN;
                break;
            case "ROLE_FINANCE":
                prefixEnum = PrefixEnum.PREFIX_FINANCE;
                break;
            case "ROLE_MARKET":
                prefixEnum = PrefixEnum.PREFIX_MARKET;
                break;
            case "ROLE_LEGAL_AFFAIRS":
                prefixEnum = PrefixEnum.PREFIX_LEGAL_AFFAIRS;
                break;
            case "ROLE_USER":
            // Any role code not listed, ROLE_USER included, gets the user prefix.
            default:
                prefixEnum = PrefixEnum.PREFIX_USER;
                break;
        }

        infoEntity.setPrefix(prefixEnum);


        return infoEntity;
    }

    /**
     * Returns null rather than an empty list when the input is null or empty.
     */
    private List<UserInfoSearchDto> transform(List<UserInfoView> userInfoViews) {
        if (userInfoViews != null && userInfoViews.size() > 0) {
            List<UserInfoSearchDto> transform = new ArrayList<>(userInfoViews.size());
            userInfoViews.forEach(value -> transform.add(transform(value)));
            return transform;
        }
        return null;
    }

    /**
     * Copies only the properties that have the same names on the view and the DTO.
     */
    private UserInfoSearchDto transform(UserInfoView userInfoView) {
        UserInfoSearchDto userInfoSearchDto = new UserInfoSearchDto();
        BeanUtils.copyProperties(userInfoView, userInfoSearchDto);
        return userInfoSearchDto;
    }
}
