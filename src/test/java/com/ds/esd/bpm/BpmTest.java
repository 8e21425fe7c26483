/*
 * Base class for the module's MockMvc tests, run in one Spring Boot context with each test's
 * writes rolled back. post and postJson build requests, and send adds the JDSUSERID header from
 * user and parses the JSON reply. newProcess gives a fresh activity id, and column reads it back
 * from BPM_ACTIVITYINST for assertions. Subclasses change user to act as someone else or as
 * nobody.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ds.server.JDSServer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

import java.nio.charset.StandardCharsets;

/**
 * Runs the module through the launcher's context on the seed data; each test's changes are rolled back.
 */
@SpringBootTest(classes = JDSServer.class)
@AutoConfigureMockMvc
@Transactional
abstract class BpmTest {

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    // Null sends no JDSUSERID header.
    String user = "admin";

    /**
     * params alternate name and value, so their count must be even: post(p, "a", "1") sends a=1,
     * while a lone "a" would index past the array.
     */
    JSONObject post(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return send(request);
    }

    /**
     * The body is sent as raw JSON, for endpoints that bind a bean rather than form parameters.
     */
    JSONObject postJson(String path, String body) throws Exception {
        return send(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private JSONObject send(MockHttpServletRequestBuilder request) throws Exception {
        // The reply is decoded as UTF-8 so the Chinese captions compare equal, and the header is
        // added only when user is not null.
        return JSON.parseObject(mvc.perform(user == null ? request : request.header("JDSUSERID", user)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    // Starts the released sample version and gives the new instance's first activity.
    String newProcess() throws Exception {
        // Follows data[0].tagVar.activityInstId of the first tab NewProcess returns, on the seed
        // version leave-1.
        return post("/bpm/plugins/NewProcess", "processDefVersionId", "leave-1").getJSONArray("data").getJSONObject(0).getJSONObject("tagVar").getString("activityInstId");
    }

    String column(String activityInstId, String column) {
        // The column name is pasted into the SQL, so callers pass only fixed names. With Spring's
        // queryForObject, an unknown id throws instead of giving null.
        return jdbc.queryForObject("SELECT " + column + " FROM BPM_ACTIVITYINST WHERE ACTIVITYINST_ID = ?", String.class, activityInstId);
    }
}
