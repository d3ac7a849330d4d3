package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.user.info.UserInfoSearchEntity;
import com.crm.rely.backend.core.pojo.table.UserInfoTable;
import com.crm.rely.backend.core.pojo.view.UserInfoView;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * mybatis用户信息
 */
@Repository
public interface UserInfoDao {

    /**
     * 根据用户ID查询印章编号
     *
     * @return String
     */
    String getStampById(Long id);

    /**
     * 根据用户ID列表查询印章编号
     *
     * @return String
     */
    List<String> getStampListByIds(List<Long> ids);

    /**
     * 条件查询(记录总数)
     *
     * @return Integer
     */
    Integer searchByPageCount(UserInfoSearchEntity userInfoSearchEntity);

    /**
     * 条件查询(记录列表)
     *
     * @return UserInfoView
     */
    List<UserInfoView> searchByPageList(UserInfoSearchEntity userInfoSearchEntity);

    /**
     * 查询单个用户视图
     *
     * @return UserInfoView
     */
    UserInfoView getOne(Long id);

    /**
     * 根据角色编码获取所有用户列表
     * @param code 角色编码
     * @return 用户列表
     */
    List<UserInfoTable> findAllByRoleCode(String code);

    /**
     * 获取超级管理员信息
     * @return 用户信息
     */
    UserInfoTable getSuperAdminInfo();

    /**
     * 根据印章标记获取所有用户列表
     * @param stamp 印章
     * @return 用户列表
     */
    List<UserInfoTable> findAllByStamp(String stamp);
    
    /**
     * 根据父级ID获取最大印章编号
     * @param pid 父级ID
     * @return 印章
     */
    String getMaxStampByPid(Long pid);

    /**
     * 批量更新用户印章
     * @param users 用户
     */
    void updateUserStampByBatch(List<UserInfoTable> users);

}
