/*
 * Repository for CustomAddressTable that adds no queries and offers only what BaseRepository
 * provides.
 */
package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.CustomAddressTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface CustomAddressRepository extends BaseRepository<CustomAddressTable> {

}
