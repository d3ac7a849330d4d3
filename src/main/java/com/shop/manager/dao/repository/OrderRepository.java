/*
 * Repository for orders with one derived lookup. Unlike the locking findFirstById methods in other
 * repositories, this one takes no lock.
 */
package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.OrderTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface OrderRepository extends BaseRepository<OrderTable> {

    /**
     * 订单获取
     * @param id ID
     * @return OrderTable
     */
    OrderTable findFirstById(Long id);

}
