/*
 * Adds three feedback notes for a new customer, then reads them back both as a page and as a
 * single note.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.custom.feedback.CustomFeedbackDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackAddEntity;
import com.crm.rely.backend.core.entity.custom.feedback.CustomFeedbackListSearchEntity;
import com.shop.manager.service.CustomFeedbackService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CustomFeedbackServiceTest extends BaseTest {

    @Autowired
    private CustomFeedbackService customFeedbackService;

    @Test
    public void addedFeedbackIsPagedAndReadBack() throws Exception {
        // A fresh customer, so the customId filter sees only these three notes.
        Long customId = customer("Feedback" + unique(), 0).getId();
        for (int i = 0; i < 3; i++) {
            CustomFeedbackAddEntity entity = new CustomFeedbackAddEntity();
            entity.setCustomId(customId);
            entity.setContent("note " + i);
            customFeedbackService.add(entity);
        }
        CustomFeedbackListSearchEntity search = new CustomFeedbackListSearchEntity();
        search.setCustomId(customId);
        // Page 2 with a size of 2 over 3 rows holds one row, the third.
        search.setPage(page(2, 2));
        ResultWithPagerDto<CustomFeedbackDto> result = customFeedbackService.searchPageList(search);
        assertEquals(3L, (long) result.getPage().getTotal());
        assertEquals(1, result.getData().size());
        SingleLongEntity single = new SingleLongEntity();
        single.setId(result.getData().get(0).getId());
        // That lone row is "note 0", so the list is expected newest first: note 2 and note 1 fill
        // page one.
        assertEquals("note 0", customFeedbackService.searchSingle(single).getContent());
    }

}
