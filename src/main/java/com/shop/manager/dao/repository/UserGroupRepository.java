/*
 * Repository for customer groups that extends JpaRepository with Long IDs directly rather than
 * BaseRepository. Neither lookup takes a lock, and getAllByIdNotNull matches every row that has an
 * ID.
 */
package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.UserGroupTable;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserGroupRepository extends JpaRepository<UserGroupTable, Long> {

    /**
     * 根据ID获取客户分组
     * @param customGroupId ID
     * @return 数据表
     */
    UserGroupTable getFirstById(Long customGroupId);

    /**
     * 查询所有的客户分组数据表
     *
     * @return 数据表列表
     */
    List<UserGroupTable> getAllByIdNotNull();
}
