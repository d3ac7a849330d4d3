/*
 * Checks order approval and order reads against a customer with no points and an item with 5 in
 * stock. Orders are written straight to the repository at a chosen status. approve() calls
 * OrderService.approve and reloads the row, so a test sees the stored status, tracking number,
 * refund and stock effects. refused() expects a not_permit ServiceException. The tests cover
 * status moves 0 to 1 to 2, the refused moves 2 to -2, 0 to 2 and 1 to 0, and a move from 1 to -2
 * either with a points refund and restock or with a fresh copy of the order.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralDto;
import com.crm.rely.backend.core.dto.order.OrderDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralSearchEntity;
import com.crm.rely.backend.core.entity.order.OrderApproveEntity;
import com.crm.rely.backend.core.entity.order.OrderSearchEntity;
import com.crm.rely.backend.core.pojo.table.CommodityTable;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.crm.rely.backend.core.pojo.table.OrderTable;
import com.crm.rely.backend.exception.ServiceException;
import com.shop.manager.dao.repository.CommodityRepository;
import com.shop.manager.dao.repository.CustomInfoRepository;
import com.shop.manager.dao.repository.OrderRepository;
import com.shop.manager.dto.OrderExportDto;
import com.shop.manager.service.CustomIntegralService;
import com.shop.manager.service.OrderService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class OrderServiceTest extends BaseTest {

    @Autowired
    private OrderService orderService;
    @Autowired
    private CustomIntegralService customIntegralService;
    @Autowired
    private OrderRepository orderRepository;
    @Autowired
    private CommodityRepository commodityRepository;
    @Autowired
    private CustomInfoRepository customInfoRepository;

    private CustomInfoTable custom;
    private CommodityTable commodity;

    /**
     * A customer with no points and an item with 5 in stock.
     */
    @Before
    public void customerAndItem() {
        // With 0 points at the start, the balance after a refund equals the refund itself; with 5
        // in stock, returning the 2 ordered gives 7.
        custom = customer("Order" + unique(), 0);
        commodity = new CommodityTable();
        commodity.setName("Mug");
        commodity.setNumber(5);
        // The saved entity is kept for its generated id, which the orders refer to.
        commodity = commodityRepository.save(commodity);
    }

    /**
     * An order of 2 items for 50 points.
     */
    private OrderTable order(int status) {
        OrderTable table = new OrderTable();
        // Serials are unique per order, so the copy test can match a copy to its source by serial.
        table.setSerial("S" + unique());
        table.setCustomId(custom.getId());
        table.setCommodityId(commodity.getId());
        table.setCommodityNumber(2);
        table.setIntegral(50);
        table.setStatus(status);
        // Saving through the repository skips the service, so an order can start at any status a
        // test passes.
        return orderRepository.save(table);
    }

    /**
     * returnIntegral and newOrder are the two options a -2 move takes. The tracking number is
     * built from the id so a test can check it was stored. The order passed in is not updated, so
     * the row is read back to see the service's changes.
     */
    private OrderTable approve(OrderTable order, int status, Integer returnIntegral, Integer newOrder) throws Exception {
        OrderApproveEntity entity = new OrderApproveEntity();
        entity.setId(order.getId());
        entity.setStatus(status);
        entity.setReturnIntegral(returnIntegral);
        entity.setNewOrder(newOrder);
        entity.setTrackingNumber("T" + order.getId());
        orderService.approve(entity);
        return orderRepository.findOne(order.getId());
    }

    private void refused(OrderTable order, int status) throws Exception {
        try {
            // Both options are passed as 0 for a move that must be refused.
            approve(order, status, 0, 0);
            fail();
        } catch (ServiceException expected) {
            assertEquals("not_permit", expected.getMessage());
        }
    }

    private OrderSearchEntity search() {
        OrderSearchEntity search = new OrderSearchEntity();
        search.setCustomId(custom.getId());
        // Page 1 of size 1, so a search shows a single order while the total counts all of them.
        search.setPage(page(1, 1));
        return search;
    }

    @Test
    public void orderIsSentThenCompletedAndThenFinal() throws Exception {
        OrderTable order = order(0);
        // Moving from 0 to 1 stores the tracking number "T" + id sent with the approval.
        assertEquals("T" + order.getId(), approve(order, 1, null, null).getTrackingNumber());
        assertEquals(2, (int) approve(order, 2, null, null).getStatus());
        // Once at 2, a move to -2 is refused.
        refused(order, -2);
    }

    @Test
    public void newOrderCannotBeCompletedAtOnceAndNoOrderMovesBack() throws Exception {
        // An order at 0 cannot go straight to 2, and one at 1 cannot go back to 0.
        refused(order(0), 2);
        refused(order(1), 0);
    }

    @Test
    public void cancelWithRefundCreditsThePointsAndRestocks() throws Exception {
        // returnIntegral 1 asks for the points back on cancelling from status 1.
        OrderTable order = approve(order(1), -2, 1, null);
        assertEquals(-2, (int) order.getStatus());
        // The order's 50 points go onto a balance of 0.
        assertEquals(50, (int) customInfoRepository.findOne(custom.getId()).getIntegral());
        // The 2 items ordered go back onto the 5 in stock, giving 7.
        assertEquals(7, (int) commodityRepository.findOne(commodity.getId()).getNumber());
        CustomIntegralSearchEntity search = new CustomIntegralSearchEntity();
        search.setCustomId(custom.getId());
        // The refund record is looked up under this fixed channel id, and its explain must be the
        // order serial followed by ":+50".
        search.setChannelId(6L);
        CustomIntegralDto record = customIntegralService.searchPageList(search).getData().get(0);
        assertEquals(order.getSerial() + ":+50", record.getExplain());
    }

    @Test
    public void cancelWithNewOrderMakesAFreshCopy() throws Exception {
        // newOrder 1 with no returnIntegral cancels the order and asks for a copy instead of a
        // refund.
        OrderTable order = approve(order(1), -2, null, 1);
        assertEquals(-2, (int) order.getStatus());
        OrderSearchEntity search = search();
        // Only the copy is at status 0, so filtering by status finds it rather than the cancelled
        // source.
        search.setStatus(0);
        OrderDto copy = orderService.searchPageList(search).getData().get(0);
        assertEquals(order.getSerial(), copy.getSerial());
        // Stock stays at 5 and points stay at 0, so this option neither restocks nor refunds.
        assertEquals(5, (int) commodityRepository.findOne(commodity.getId()).getNumber());
        assertEquals(0, (int) customInfoRepository.findOne(custom.getId()).getIntegral());
    }

    @Test
    public void pageSingleAndExportShowCustomerAndItem() throws Exception {
        order(0);
        OrderTable sent = order(1);
        ResultWithPagerDto<OrderDto> result = orderService.searchPageList(search());
        assertEquals(2L, (long) result.getPage().getTotal());
        // The first row on the page is the order saved second, the one at status 1.
        assertEquals(sent.getId(), result.getData().get(0).getId());
        SingleLongEntity single = new SingleLongEntity();
        single.setId(sent.getId());
        OrderDto dto = orderService.searchSingle(single);
        assertEquals(custom.getName(), dto.getCustomName());
        assertEquals("Mug", dto.getCommodityName());
        List<OrderExportDto> export = orderService.export(search());
        assertEquals(2, export.size());
        // The first export row also belongs to that status-1 order and carries the customer's CId.
        assertEquals(custom.getCId(), export.get(0).getCID());
        // Fixes the display name the export gives to status 1.
        assertEquals("\u5df2\u53d1\u8d27", export.get(0).getStatusName());
    }

}
