package com.shop.manager.dao.repository;

import com.crm.rely.backend.core.pojo.table.SysConfigTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * Each lookup comes in two forms. The get methods read without a lock. The find methods take a
 * pessimistic write lock and require a transaction. Use the find form when a config is read and
 * then written, so that concurrent writers wait instead of overwriting each other. existsByCode
 * takes no lock.
 */
@Repository
public interface SysConfigRepository extends BaseRepository<SysConfigTable> {

    /**
     * 根据所有系统配置编码，获取所有系统配置数据表
     *
     * @param codeList 编码列表
     * @return 系统配置数据表
     */
    List<SysConfigTable> getByCodeIn(List<String> codeList);

    /**
     * 根据ID和系统配置编码，获取系统配置数据表
     *
     * @param id   ID
     * @param code 编码
     * @return 系统配置数据表
     */
    SysConfigTable getByIdAndCode(Long id, String code);

    /**
     * 根据系统配置编码，获取第一个系统配置数据表
     *
     * @param code 编码
     * @return 系统配置数据表
     */
    SysConfigTable getByCode(String code);

    /**
     * 根据系统配置编码，获取第一个系统配置数据表
     * @param code 编码
     * @return 系统配置数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    SysConfigTable findFirstByCode(String code);

    /**
     * 根据所有系统配置编码，获取所有系统配置数据表
     * @param codeList 编码列表
     * @return 系统配置数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    List<SysConfigTable> findAllByCodeIn(List<String> codeList);

    /**
     * 根据ID和系统配置编码，获取系统配置数据表
     * @param id ID
     * @param code 编码
     * @return 系统配置数据表
     */
    @Lock(value = LockModeType.PESSIMISTIC_WRITE)
    SysConfigTable findFirstByIdAndCode(Long id, String code);

    /**
     * 根据系统配置编码，判断系统配置是否存在
     * @param code 编码
     * @return 是否存在
     */
    boolean existsByCode(String code);

}
