/*
 * Checks the form endpoints against the seed data. Display gives one tab per form table of an
 * activity, FormData gives a table's saved values, and SaveOnly writes one table. The form helper
 * turns FormData's field list into an alias-to-value map so whole forms compare in one assertion.
 * Each test's saves are rolled back by the base class.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FormsTest extends BpmTest {

    /**
     * Each field object contributes its alias and value; a later field with the same alias would
     * replace an earlier one.
     */
    private Map<String, Object> form(String activityInstId, String tableName) throws Exception {
        Map<String, Object> values = new HashMap<>();
        for (Object field : post("/bpm/custom/FormData", "activityInstId", activityInstId, "tableName", tableName).getJSONArray("data")) {
            values.put(((JSONObject) field).getString("alias"), ((JSONObject) field).get("value"));
        }
        return values;
    }

    @Test
    void displayGivesOneTabForEachFormTable() throws Exception {
        // Seed activity ai-running has two form tables, LEAVE_FORM first and LEAVE_NOTE second.
        JSONArray tabs = post("/bpm/custom/Display", "activityInstId", "ai-running").getJSONArray("data");
        assertEquals(2, tabs.size());
        JSONObject tab = tabs.getJSONObject(0);
        assertEquals("LEAVE_FORM", tab.getString("id"));
        assertEquals("请假单", tab.getString("caption"));
        assertEquals("bpm.custom.FormData", tab.getString("className"));
        // tagVar carries what FormData needs later: the activity, its instance p-running, the
        // table name and the form name.
        assertEquals(Map.of("activityInstId", "ai-running", "processInstId", "p-running", "configKey", "bpm",
                "tableName", "LEAVE_FORM", "formname", "leaveForm"), tab.getJSONObject("tagVar"));
        assertEquals("LEAVE_NOTE", tabs.getJSONObject(1).getString("id"));
        // Without activityInstId, Display gives an empty list rather than an error.
        assertTrue(post("/bpm/custom/Display").getJSONArray("data").isEmpty());
    }

    @Test
    void formDataCarriesSavedValues() throws Exception {
        // DAYS comes back as the string "3", not a number.
        assertEquals(Map.of("REASON", "探亲", "DAYS", "3"), form("ai-running", "LEAVE_FORM"));
        // Map.of rejects null values, so a HashMap states that NOTE is present but unset for
        // ai-done.
        Map<String, Object> empty = new HashMap<>();
        empty.put("NOTE", null);
        assertEquals(empty, form("ai-done", "LEAVE_NOTE"));
        // An unknown table gives a reply whose data is absent.
        assertNull(post("/bpm/custom/FormData", "activityInstId", "ai-running", "tableName", "NOPE").get("data"));
    }

    @Test
    void saveKeepsOtherTables() throws Exception {
        // The table map is keyed by form name (leaveNote) rather than table name. The second
        // assertion shows that saving one table leaves the other's values unchanged.
        postJson("/bpm/custom/SaveOnly", "{\"activityInstId\":\"ai-running\",\"table\":{\"leaveNote\":{\"NOTE\":\"ok\"}}}");
        assertEquals(Map.of("NOTE", "ok"), form("ai-running", "LEAVE_NOTE"));
        assertEquals(Map.of("REASON", "探亲", "DAYS", "3"), form("ai-running", "LEAVE_FORM"));
        // An unknown activity makes SaveOnly answer with requestStatus -1.
        assertEquals(-1, postJson("/bpm/custom/SaveOnly", "{\"activityInstId\":\"nope\",\"table\":{}}").getIntValue("requestStatus"));
    }
}
