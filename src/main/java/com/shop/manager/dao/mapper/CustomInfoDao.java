package com.shop.manager.dao.mapper;

import com.crm.rely.backend.core.entity.custom.info.CustomListNameEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomSearchEntity;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * customDao-前端用户
 */
@Repository
public interface CustomInfoDao {

    /**
     * 获取CRM用户列表
     *
     * @return CustomInfoTable
     */
    List<CustomInfoTable> listCustom(CustomSearchEntity customSearchEntity);

    /**
     * 获取CRM用户总数
     *
     * @return Integer
     */
    Integer countCustom(CustomSearchEntity customSearchEntity);

    /**
     * 模糊查询-获取CRM用户
     *
     * @return CustomInfoTable
     */
    List<CustomInfoTable> listCustomName(CustomListNameEntity customListNameEntity);

}
