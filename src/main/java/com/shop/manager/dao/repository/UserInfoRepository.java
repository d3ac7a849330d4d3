package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserInfoTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * findFirstByUsernameAndPassword compares the password column for equality, so callers must pass
 * the password in the same form it is stored. findFirstById locks the row for writing and needs a
 * transaction; getFirstById is the unlocked read. getFirstByEmailNotNullAndEmail skips rows whose
 * email is null.
 */
@Repository
public interface UserInfoRepository extends BaseRepository<UserInfoTable> {

    /**
     * 根据用户名和密码，查询第一个用户信息
     *
     * @param username 用户名
     * @param password 密码
     * @return 用户信息
     */
    UserInfoTable findFirstByUsernameAndPassword(String username, String password);

    /**
     * 根据邮箱，查询第一个用户信息
     *
     * @param email 邮箱
     * @return 用户信息
     */
    UserInfoTable getFirstByEmailNotNullAndEmail(String email);

    /**
     * 根据ID，获取第一个用户信息(获取并锁定)
     * @param id ID
     * @return 用户信息
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    UserInfoTable findFirstById(Long id);

    /**
     * 根据用户名，判断用户是否存在
     * @param username 用户名
     * @return 是否存在
     */
    boolean existsByUsername(String username);

    /**
     * 根据邮箱，判断用户是否存在
     *
     * @param email 邮箱
     * @return 是否存在
     */
    boolean existsByEmail(String email);

    /**
     * 根据ID，获取第一个用户信息
     * @param id ID
     * @return 用户信息
     */
    UserInfoTable getFirstById(Long id);

    /**
     * 根据父级ID，查询所有的用户信息
     * @param pid 父级ID
     * @return 用户信息
     */
    List<UserInfoTable> findAllByPid(Long pid);

    /**
     * 根据CRM的ID，查询第一个用户信息
     * @param cId CRM的ID
     * @return 用户信息
     */
    UserInfoTable getFirstByCId(Long cId);
}
