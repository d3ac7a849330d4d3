/*
 * Tests customer info through the sync endpoint called via MockMvc, the paged list, the name
 * search and the single lookup. Each test uses unique CRM ids or names, so rows from other tests
 * never match its queries.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.crm.rely.backend.core.dto.base.BaseResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.CustomListDto;
import com.crm.rely.backend.core.dto.custom.CustomListNameDto;
import com.crm.rely.backend.core.entity.custom.info.CustomListNameEntity;
import com.crm.rely.backend.core.entity.custom.info.CustomSearchEntity;
import com.crm.rely.backend.core.pojo.table.CustomInfoTable;
import com.crm.rely.backend.exception.DataNotFoundException;
import com.shop.manager.dao.repository.CustomInfoRepository;
import com.shop.manager.service.CustomInfoService;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

public class CustomInfoServiceTest extends BaseTest {

    @Autowired
    private CustomInfoService customInfoService;

    @Autowired
    private CustomInfoRepository customInfoRepository;

    @Test
    public void syncCreatesNewCrmIdsAndUpdatesKnownOnes() throws Exception {
        long cId = unique();
        long other = unique();
        sync(cId, "First");
        sync(other, "Second");
        // A known CRM id is updated in place, so cId keeps one row that holds the last name.
        sync(cId, "Changed");
        assertEquals(1, (int) customInfoRepository.countByCId(cId));
        assertEquals("Changed", customInfoRepository.getFirstByCId(cId).getName());
        assertEquals("Second", customInfoRepository.getFirstByCId(other).getName());
    }

    private void sync(long cId, String name) throws Exception {
        // The name goes into the JSON text unescaped, so it must not contain quotes. Both the HTTP
        // status and the body code must be 200.
        mockMvc.perform(post("/shop/manage/service/custom/info/sync").contentType(MediaType.APPLICATION_JSON)
                .content("{\"cid\":" + cId + ",\"name\":\"" + name + "\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(200));
    }

    @Test
    public void listGivesOnePageWithItsPager() throws Exception {
        String name = "List" + unique();
        for (int i = 0; i < 3; i++) {
            customer(name + i, 0);
        }
        CustomSearchEntity search = new CustomSearchEntity();
        search.setName(name);
        // Page 1 with a size of 2 over 3 matches gives a total of 3 and two rows.
        search.setPage(page(1, 2));
        BaseResultWithPagerDto<List<CustomListDto>> result = customInfoService.getList(search);
        assertEquals(3L, (long) result.getPage().getTotal());
        assertEquals(2, result.getData().size());
        // The first row is the last one created, so the list is expected newest first.
        assertEquals(name + "2", result.getData().get(0).getName());
    }

    @Test
    public void nameSearchFindsTheTextInsideNames() throws Exception {
        String name = "Name" + unique();
        // The searched text sits inside the stored name, so a match shows the search finds it
        // anywhere in the name.
        customer("a" + name + "b", 0);
        CustomListNameEntity search = new CustomListNameEntity();
        search.setName(name);
        List<CustomListNameDto> dtos = customInfoService.getList(search);
        assertEquals(1, dtos.size());
        assertEquals("a" + name + "b", dtos.get(0).getName());
    }

    @Test
    public void singleCustomerIsFoundAndAnUnknownOneIsNot() throws Exception {
        CustomInfoTable table = customer("Single" + unique(), 5);
        assertEquals(table.getName(), customInfoService.getSingleCustomInfo(table.getId()).getName());
        try {
            // -1 is never an assigned id; the empty catch is the passing path.
            customInfoService.getSingleCustomInfo(-1L);
            fail();
        } catch (DataNotFoundException expected) {
        }
    }

}
