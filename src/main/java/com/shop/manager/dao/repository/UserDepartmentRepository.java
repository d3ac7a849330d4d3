package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserDepartmentTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * existsByName and getAllByOrderBySubIndex read without a lock. The ID lookups lock rows for
 * writing and need a transaction. findByIdIn accepts any Iterable, not only a List.
 */
@Repository
public interface UserDepartmentRepository extends BaseRepository<UserDepartmentTable> {

    /**
     * 判断部门名称是否存在
     *
     * @param name 部门名称
     * @return 是否存在
     */
    boolean existsByName(String name);

    /**
     * 根据部门ID，获取数据表
     * @param id 部门ID
     * @return 部门数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    UserDepartmentTable findFirstById(Long id);

    /**
     * 根据部门ID列表，获取数据表
     * @param idList 部门ID列表
     * @return 数据表列表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<UserDepartmentTable> findByIdIn(Iterable<Long> idList);

    /**
     * 按排序号获取所有部门数据表
     * @return 数据表列表
     */
    List<UserDepartmentTable> getAllByOrderBySubIndex();
}
