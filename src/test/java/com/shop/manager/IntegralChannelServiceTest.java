/*
 * Checks the channel service. Each test adds channels under a name made unique per run and finds
 * them through a name search paged two at a time. It then renames, reads, lists or deletes them by
 * the id that search returned. Deletion is confirmed when searchSingle throws
 * DataNotFoundException.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.integral.channel.IntegralChannelDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelAddEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelDeleteEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelSearchEntity;
import com.crm.rely.backend.core.entity.integral.channel.IntegralChannelUpdateEntity;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.shop.manager.service.IntegralChannelService;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class IntegralChannelServiceTest extends BaseTest {

    @Autowired
    private IntegralChannelService integralChannelService;

    /**
     * Adds channels named name0, name1, ... and returns the page of them, two a page.
     */
    private ResultWithPagerDto<IntegralChannelDto> addAndSearch(String name, int count) throws Exception {
        // With name "X" and count 3 this adds X0, X1 and X2; the callers expect a search for the
        // bare name to match every one of them.
        for (int i = 0; i < count; i++) {
            IntegralChannelAddEntity entity = new IntegralChannelAddEntity();
            entity.setName(name + i);
            integralChannelService.add(entity);
        }
        IntegralChannelSearchEntity search = new IntegralChannelSearchEntity();
        search.setName(name);
        // Page 1 of size 2, so with three matches the data holds two while the total reports
        // three.
        search.setPage(page(1, 2));
        return integralChannelService.searchPageList(search);
    }

    private SingleLongEntity single(Long id) {
        SingleLongEntity entity = new SingleLongEntity();
        entity.setId(id);
        return entity;
    }

    @Test
    public void addedChannelsArePagedAndListed() throws Exception {
        String name = "Channel" + unique();
        ResultWithPagerDto<IntegralChannelDto> result = addAndSearch(name, 3);
        // All three added channels are counted, though only two are on the page.
        assertEquals(3L, (long) result.getPage().getTotal());
        assertEquals(2, result.getData().size());
        // The unpaged list holds every channel, including the third one, which the paged search
        // left off.
        assertTrue(integralChannelService.getIntegralChannelList().stream().anyMatch(dto -> dto.getName().equals(name + "2")));
    }

    @Test
    public void updateRenamesAndSingleReadsIt() throws Exception {
        // Only one channel is added, so the first row on the page is that channel.
        Long id = addAndSearch("Rename" + unique(), 1).getData().get(0).getId();
        IntegralChannelUpdateEntity entity = new IntegralChannelUpdateEntity();
        entity.setId(id);
        entity.setName("Renamed");
        integralChannelService.update(entity);
        assertEquals("Renamed", integralChannelService.searchSingle(single(id)).getName());
    }

    @Test
    public void deletedChannelIsGone() throws Exception {
        Long id = addAndSearch("Delete" + unique(), 1).getData().get(0).getId();
        IntegralChannelDeleteEntity entity = new IntegralChannelDeleteEntity();
        // Delete takes a list of ids; here it holds just the one channel.
        entity.setIds(Collections.singletonList(id));
        integralChannelService.delete(entity);
        try {
            // Reaching fail() would mean the deleted channel could still be read.
            integralChannelService.searchSingle(single(id));
            fail();
        } catch (DataNotFoundException expected) {
        }
    }

}
