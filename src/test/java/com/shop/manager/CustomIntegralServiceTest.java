/*
 * Checks the points service against a fresh customer who, before each test, holds two points
 * records on two new channels, 10 and 5. Every assertion therefore starts from a balance of 15.
 * Records are reached through a search that shows one per page. The balance is read straight from
 * the customer repository, so each check compares the service's records with the total it keeps on
 * the customer row. Adds, updates and deletes are each followed by a balance read, and the search,
 * total, single and export reads are checked against the two seeded records.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.integral.CustomIntegralDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralAddEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralSearchEntity;
import com.crm.rely.backend.core.entity.custom.integral.CustomIntegralUpdateEntity;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.crm.rely.backend.core.pojo.table.IntegralChannelTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.shop.manager.dao.repository.CustomInfoRepository;
import com.shop.manager.dao.repository.IntegralChannelRepository;
import com.shop.manager.dto.CustomIntegralExportDto;
import com.shop.manager.service.CustomIntegralService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CustomIntegralServiceTest extends BaseTest {

    @Autowired
    private CustomIntegralService customIntegralService;

    @Autowired
    private CustomInfoRepository customInfoRepository;

    @Autowired
    private IntegralChannelRepository integralChannelRepository;

    /**
     * Set again by records() before every test, so no test sees another's customer or channels.
     */
    private CustomInfoTable custom;
    private Long channelA;
    private Long channelB;

    /**
     * A customer with 10 points on channel A and 5 on channel B.
     */
    @Before
    public void records() throws Exception {
        // The customer starts at 0 points, so after the two adds below the balance is 10 + 5 = 15.
        custom = customer("Points" + unique(), 0);
        channelA = channel("A");
        channelB = channel("B");
        // A is added before B; the page-list and export tests expect the later B record to come
        // first.
        add(channelA, 10);
        add(channelB, 5);
    }

    private Long channel(String name) {
        IntegralChannelTable table = new IntegralChannelTable();
        table.setName(name);
        // The saved row's generated id is what the add and search entities refer to.
        return integralChannelRepository.save(table).getId();
    }

    private void add(Long channelId, int integral) throws Exception {
        CustomIntegralAddEntity entity = new CustomIntegralAddEntity();
        entity.setCustomId(custom.getId());
        entity.setChannelId(channelId);
        entity.setIntegral(integral);
        // Gives explain texts "+10" and "+5"; the export test looks for "+5" on its first row.
        entity.setExplain("+" + integral);
        customIntegralService.add(entity);
    }

    /**
     * Reads the integral stored on the customer row rather than summing records, so it shows what
     * the service itself wrote to the customer.
     */
    private int balance() {
        return customInfoRepository.findOne(custom.getId()).getIntegral();
    }

    private CustomIntegralSearchEntity search(Long channelId) {
        CustomIntegralSearchEntity search = new CustomIntegralSearchEntity();
        search.setCustomId(custom.getId());
        search.setChannelId(channelId);
        // Page 1 of size 1 limits the data to one record while the page total still counts every
        // match.
        search.setPage(page(1, 1));
        return search;
    }

    private CustomIntegralDto record(Long channelId) throws Exception {
        // Takes the first and only record on the page; with a channel set, that is the channel's
        // single seeded record.
        return customIntegralService.searchPageList(search(channelId)).getData().get(0);
    }

    @Test
    public void addMovesTheBalance() {
        assertEquals(15, balance());
    }

    @Test
    public void updateMovesTheBalanceByTheDifference() throws Exception {
        CustomIntegralUpdateEntity entity = new CustomIntegralUpdateEntity();
        entity.setId(record(channelA).getId());
        entity.setChannelId(channelA);
        // The A record goes from 10 to 4, a difference of -6, so the balance must move from 15 to
        // 9.
        entity.setIntegral(4);
        customIntegralService.update(entity);
        assertEquals(9, balance());
    }

    @Test
    public void deleteTakesTheRecordsPointsOff() throws Exception {
        SingleLongEntity entity = new SingleLongEntity();
        entity.setId(record(channelB).getId());
        customIntegralService.delete(entity);
        // Removing the 5-point B record leaves 15 - 5 = 10.
        assertEquals(10, balance());
        try {
            // Reading the deleted record must throw DataNotFoundException; reaching fail() means
            // it was still found.
            customIntegralService.searchSingle(entity);
            fail();
        } catch (DataNotFoundException expected) {
        }
    }

    @Test
    public void pageListShowsCustomerAndChannel() throws Exception {
        ResultWithPagerDto<CustomIntegralDto> result = customIntegralService.searchPageList(search(null));
        // With no channel filter both records match, but only one fits the page, and it is B, the
        // later one.
        assertEquals(2L, (long) result.getPage().getTotal());
        assertEquals(1, result.getData().size());
        assertEquals("B", result.getData().get(0).getChannelName());
        assertEquals(custom.getName(), result.getData().get(0).getCustomName());
    }

    @Test
    public void totalAddsTheMatchingRecords() throws Exception {
        // With no channel filter both records add up to 15; filtered to A, only its 10 count.
        assertEquals(15, (int) customIntegralService.searchTotal(search(null)).getData().getIntegral());
        assertEquals(10, (int) customIntegralService.searchTotal(search(channelA)).getData().getIntegral());
    }

    @Test
    public void singleRecordHasItsPoints() throws Exception {
        SingleLongEntity entity = new SingleLongEntity();
        entity.setId(record(channelA).getId());
        CustomIntegralDto dto = customIntegralService.searchSingle(entity);
        assertEquals(10, (int) dto.getIntegral());
        // The single read carries the customer's CId as well as the record's own points.
        assertEquals(custom.getCId(), dto.getCId());
    }

    @Test
    public void exportGivesEveryMatchingRecord() throws Exception {
        CustomIntegralSearchEntity search = search(null);
        // The search asks for one per page, yet both records come back, so export ignores paging.
        List<CustomIntegralExportDto> dtos = customIntegralService.searchExportList(search);
        assertEquals(2, dtos.size());
        assertEquals("+5", dtos.get(0).getExplain());
        // Export clears the page on the caller's search object, so a caller reusing it afterwards
        // must set the page again.
        assertNull(search.getPage());
    }

}
