/*
 * Moves orders through their status workflow, and reads them back for paged search, single lookup
 * and export. approve loads the stored order and checks the requested status against the current
 * one. A cancellation to -2 either saves a fresh copy of the order with status 0, or refunds
 * points through the integral service and returns the ordered quantity to the commodity's stock.
 * All of this runs in one transaction that rolls back on any exception. The read methods query the
 * mapper and copy each view into a DTO with BeanUtils, and export also fills a status label.
 */
package com.shop.manager.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.order.OrderDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralAddEntity;
import com.crm.rely.backend.core.entity.order.OrderApproveEntity;
import com.crm.rely.backend.core.entity.order.OrderSearchEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTable;
import com.crm.rely.backend.core.pojo.table.OrderTable;
import com.crm.rely.backend.core.pojo.view.OrderView;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.mapper.OrderMapper;
import com.shop.manager.dao.repository.CommodityRepository;
import com.shop.manager.dao.repository.OrderRepository;
import com.shop.manager.dto.OrderExportDto;
import com.shop.manager.service.CustomIntegralService;
import com.shop.manager.service.OrderService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderServiceImpl implements OrderService {

    @Autowired
    private OrderRepository repository;

    @Autowired
    private OrderMapper mapper;

    @Autowired
    private CustomIntegralService customIntegralService;

    @Autowired
    private CommodityRepository commodityRepository;

    /**
     * Because rollbackFor is Exception.class, a failure in the points service or in the commodity
     * save also undoes the copied order or the stock change.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void approve(OrderApproveEntity entity) throws ServiceException {
        OrderTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.exception("info_not_found");
        }
        // A null stored status is treated as 0, so an order whose status was never set can still
        // move to 1 or -2.
        if (table.getStatus() == null) {
            table.setStatus(0);
        }
        // Statuses -1, -2 and 2 are final, so any request on an order in one of them is refused
        // before the target status is even read.
        if (table.getStatus().equals(-1) || table.getStatus().equals(-2) || table.getStatus().equals(2)) {
            throw ServiceException.exception("not_permit");
        }
        // Allowed moves are 0 to 1, 1 to 2, and 0 or 1 to -2. Any other target is refused.
        if (entity.getStatus().equals(1)) {
            if (!table.getStatus().equals(0)) {
                throw ServiceException.exception("not_permit");
            }
        } else if (entity.getStatus().equals(2)) {
            if (!table.getStatus().equals(1)) {
                throw ServiceException.exception("not_permit");
            }
        } else if (entity.getStatus().equals(-2)) {
            // When newOrder is 1, the cancelled order is duplicated as a new order. All fields are
            // copied, the approval and modify fields are cleared, and the add fields take the
            // caller's modify values. The id is set to null so save inserts a row rather than
            // updating one. Points and stock are not touched on this path.
            if (entity.getNewOrder() != null && entity.getNewOrder().equals(1)) {
                OrderTable orderTable = new OrderTable();
                BeanUtils.copyProperties(table, orderTable);
                orderTable.setStatus(0);
                orderTable.setApproveDesc(null);
                orderTable.setApproveTime(null);
                orderTable.setApproveUser(null);
                orderTable.setModifyIp(null);
                orderTable.setModifyTime(null);
                orderTable.setModifyUser(null);
                orderTable.setAddIp(entity.getModifyIp());
                orderTable.setAddTime(entity.getModifyTime());
                orderTable.setAddUser(entity.getModifyUser());
                orderTable.setId(null);
                repository.save(orderTable);
            } else {
                // On the other path, points are refunded only when returnIntegral is 1. The
                // explain text is the serial, a colon, a plus sign and the points, so serial A100
                // with 50 points gives "A100:+50".
                if (entity.getReturnIntegral().equals(1)) {
                    CustomIntegralAddEntity customIntegralAddEntity = new CustomIntegralAddEntity();
                    customIntegralAddEntity.setChannelId(6L);
                    customIntegralAddEntity.setIntegral(table.getIntegral());
                    customIntegralAddEntity.setCustomId(table.getCustomId());
                    customIntegralAddEntity.setExplain(table.getSerial() + ":" + "+" + table.getIntegral());
                    customIntegralService.add(customIntegralAddEntity);
                }
                // Stock is returned on every cancellation without newOrder. A null stock counts as
                // 0, so a null stock with 3 ordered becomes 3, and a stock of 7 with 3 ordered
                // becomes 10.
                CommodityTable commodityTable = commodityRepository.findFirstById(table.getCommodityId());
                Integer commodityNumber = commodityTable.getNumber();
                commodityNumber = commodityNumber == null ? 0 : commodityNumber;
                commodityNumber = commodityNumber + table.getCommodityNumber();
                commodityTable.setNumber(commodityNumber);
                commodityRepository.save(commodityTable);
            }
        } else {
            throw ServiceException.exception("not_permit");
        }
        // The stored order always takes the requested status, even on the copy path, where the
        // original ends at -2 next to the new order at status 0.
        table.setStatus(entity.getStatus());

        // The tracking number is recorded only on the move to status 1.
        if (entity.getStatus().equals(1)) {
            table.setTrackingNumber(entity.getTrackingNumber());
        }
        table.setApproveDesc(entity.getApproveDesc());
        table.setApproveTime(entity.getApproveTime());
        table.setApproveUser(entity.getApproveUser());
        table.setModifyIp(entity.getModifyIp());
        table.setModifyTime(entity.getModifyTime());
        table.setModifyUser(entity.getModifyUser());
        repository.save(table);
    }

    /**
     * Counts first so the pager is built even when nothing matches. The list query runs only when
     * the count is positive, and a null count is handled the same as an empty result.
     */
    @Override
    public ResultWithPagerDto<OrderDto> searchPageList(OrderSearchEntity entity) throws ServiceException {
        Integer count = mapper.searchCount(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<OrderView> views = mapper.searchPageList(entity);
            List<OrderDto> dtos = transform(views);
            return ResultWithPagerDto.success(pageDto, dtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    /**
     * An id with no row yields a null DTO from transform rather than an exception.
     */
    @Override
    public OrderDto searchSingle(SingleLongEntity entity) throws ServiceException {
        OrderView view = mapper.searchSingleById(entity.getId());
        OrderDto dto = transform(view);
        return dto;
    }

    /**
     * Clearing page makes the same search query return every match instead of one page, and each
     * view becomes one export row.
     */
    @Override
    public List<OrderExportDto> export(OrderSearchEntity entity) throws Exception {
        entity.setPage(null);
        List<OrderView> views = mapper.searchPageList(entity);
        List<OrderExportDto> dtos = Lists.newArrayList();
        for (OrderView view : views) {
            dtos.add(transformToExport(view));
        }
        return dtos;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, and skips any null view.
     */
    private List<OrderDto> transform(List<OrderView> views) {
        if (views != null && views.size() > 0) {
            List<OrderDto> dtos = new ArrayList<>(views.size());
            for (OrderView view : views) {
                OrderDto dto = transform(view);
                if (dto != null) {
                    dtos.add(dto);
                }
            }
            return dtos;
        }
        return null;
    }

    private OrderDto transform(OrderView view) {
        if (view == null) {
            return null;
        }

        OrderDto dto = new OrderDto();
        BeanUtils.copyProperties(view, dto);
        return dto;
    }

    private OrderExportDto transformToExport(OrderView view) {
        if (view == null) {
            return null;
        }

        OrderExportDto dto = new OrderExportDto();
        BeanUtils.copyProperties(view, dto);
        // The getter and setter names differ in case (cId against CID), so BeanUtils does not pair
        // them and the value is copied by hand.
        dto.setCID(view.getCId());
        dto.setStatusName(translateStatus(view.getStatus()));
        return dto;
    }

    /**
     * Maps the five known status codes -2, -1, 0, 1 and 2 to fixed labels. A null or any other
     * value gives an empty string.
     */
    private String translateStatus(Integer status) {
        if (status == null) {
            return "";
        }

        if (status == -2) {
            return "\u540e\u53f0\u53d6\u6d88";
        } else if (status == -1) {
            return "\u2f64\u6237\u53d6\u6d88";
        } else if (status == 0) {
            return "\u5df2\u2f40\u4ed8";
        } else if (status == 1) {
            return "\u5df2\u53d1\u8d27";
        } else if (status == 2) {
            return "\u8ba2\u5355\u5b8c\u6210";
        } else {
            return "";
        }
    }
}
