/*
 * Declares the user-account operations an implementation must provide: login, which returns an
 * InfoEntity for a UserLoginEntity, create, delete and update, paged and single lookups, language
 * change, password reset, and IB and sales lookups. The two updatePassword overloads are chosen at
 * compile time by argument type: UserUpdateEmailPasswordEntity for the reset the comments tie to
 * email, and UserUpdateLoginPasswordEntity for the reset from login. Most methods throw
 * ServiceException, but add may also throw InterruptedException and getSalesInfoDropdown may throw
 * any Exception, so callers must handle these. searchPage returns a raw BaseResultWithPagerDto, so
 * its row type goes unchecked at compile time.
 */
package com.shop.manager.service;

import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.user.info.SalesInfoDropdownDto;
import com.crm.rely.backend.core.dto.user.info.UserInfoIbNoDto;
import com.crm.rely.backend.core.dto.user.info.UserInfoSearchDto;
import com.crm.rely.backend.core.entity.custom.info.InfoEntity;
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
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 用户信息服务
 */
public interface UserInfoService {

    /**
     * 用户登录
     */
    InfoEntity login(UserLoginEntity userLoginEntity)
            throws ServiceException;

    /**
     * 新增用户信息
     */
    void add(UserInfoAddEntity userInfoAddEntity)
            throws ServiceException, InterruptedException;

    /**
     * 刪除用户信息
     */
    void delete(UserInfoDeleteEntity userInfoDeleteEntity)
            throws ServiceException;

    /**
     * 编辑用户信息
     */
    void update(UserInfoUpdateEntity userInfoUpdateEntity)
            throws ServiceException;

    /**
     * 获取用户分页数据
     */
    @SuppressWarnings("all")
    BaseResultWithPagerDto searchPage(UserInfoSearchEntity userSearchEntity)
            throws ServiceException;

    /**
     * 获取用户单条信息
     */
    UserInfoSearchDto searchSingle(Long userId)
            throws ServiceException;

    /**
     * 变更用户语言
     */
    void updateLang(UserInfoUpdateLangEntity updateLangEntity)
            throws ServiceException;

    /**
     * 变更密码发送邮件
     */
    void updatePasswordSendEmail(UserUpdatePasswordSendEmailEntity updatePasswordSendEmailEntity)
            throws ServiceException;

    /**
     * 邮件重置密码
     */
    void updatePassword(UserUpdateEmailPasswordEntity passwordEntity)
            throws ServiceException;

    /**
     * 登录重置密码
     */
    void updatePassword(UserUpdateLoginPasswordEntity passwordEntity)
            throws ServiceException;

    /**
     * 获取编号IB
     */
    UserInfoIbNoDto searchIbSingle(UserInfoIbSearchEntity searchIbEntity)
            throws ServiceException;

    /**
     * 获取销售下拉框
     */
    BaseResultDto<List<SalesInfoDropdownDto>> getSalesInfoDropdown()
            throws Exception;

	/**
	 * This is the only method here with no throws clause, so implementations cannot throw checked
	 * exceptions from it; the public modifier is already implied for interface methods.
	 */
	public String getStampByPId(Long pId);

}
