package com.shop.manager.service;

import com.crm.rely.backend.core.dto.commodity.file.CommodityFileDto;
import com.crm.rely.backend.core.entity.commodity.CommodityDeleteEntity;
import com.crm.rely.backend.core.entity.commodity.file.CommodityFileSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 商品文件服务
 */
public interface CommodityFileService {

    /**
     * 保存文件内容
     *
     * @param fileSaveEntities 文件集合
     * @param commodityId      商品编号
     */
    void save(List<CommodityFileSaveEntity> fileSaveEntities, Long commodityId)
            throws ServiceException;

    /**
     * 通过商品编号删除文件
     */
    void delete(CommodityDeleteEntity commodityDeleteEntity)
            throws ServiceException;

    /**
     * 批量获取商品文件
     */
    Map<Long, List<CommodityFileDto>> getList(List<Long> commodityIds)
            throws ServiceException;

    /**
     * 获取商品文件
     */
    List<CommodityFileDto> getList(Long commodityId)
            throws ServiceException;

    /**
     * 数据校验
     */
    void validated(List<MultipartFile> file)
            throws ServiceException;

    /**
     * 文件上传
     */
    List<String> uploadFile(List<MultipartFile> file)
            throws Exception;

}
