/*
 * Drives the integral rule endpoints through MockMvc. search/all returns rules split into an index
 * list and an other list, and update takes the same two lists as JSON. The tests rely on rules
 * with ids 1 and 4 already existing. Each update is checked through a follow-up search.
 */
package com.shop.manager;

import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

public class SysIntegralRuleTest extends BaseTest {

    private static final String RULE = "/shop/manage/service/sys/integral/rule";

    private ResultActions searchAll() throws Exception {
        // Every search call must answer HTTP 200 before any body check is made.
        return mockMvc.perform(post(RULE + "/search/all")).andExpect(status().isOk());
    }

    private ResultActions update(String body) throws Exception {
        // No status is expected here, so each caller can check for success or refusal.
        return mockMvc.perform(post(RULE + "/update").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    public void searchAllSplitsIndexRulesFromTheOthers() throws Exception {
        // Index rules all have symbolType 3 and include id 4; other rules have no symbolType 3 and
        // include id 1.
        searchAll().andExpect(jsonPath("$.data.index[*].symbolType", everyItem(is(3))))
                .andExpect(jsonPath("$.data.index[*].id", hasItem(4)))
                .andExpect(jsonPath("$.data.other[*].symbolType", not(hasItem(3))))
                .andExpect(jsonPath("$.data.other[*].id", hasItem(1)));
    }

    @Test
    public void updateChangesWhatTheNextSearchReturns() throws Exception {
        // Success is shown both by HTTP 200 and by a code of 200 in the body.
        update("{\"index\":[{\"id\":4,\"integral\":41}],\"other\":[{\"id\":1,\"integral\":11}]}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(200));
        searchAll().andExpect(jsonPath("$.data.index[?(@.id == 4)].integral", hasItem(41)))
                .andExpect(jsonPath("$.data.other[?(@.id == 1)].integral", hasItem(11)));
    }

    @Test
    public void updateOfARuleWithoutIdIsRefusedAndChangesNothing() throws Exception {
        // The second rule has no id, so the request gets 400. The 99 sent for id 2 must not be
        // stored either, so the whole update is refused rather than applied in part.
        update("{\"other\":[{\"id\":2,\"integral\":99},{\"integral\":99}]}").andExpect(status().isBadRequest());
        searchAll().andExpect(jsonPath("$.data.other[*].integral", not(hasItem(99))));
    }

}
