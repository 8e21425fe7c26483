/*
 * Checks the list endpoints against the seed data: the nav index, the released-version lists of
 * both paths, starting a process and the per-user archive. Every result is reduced to one column
 * of its data rows by ids, so whole lists compare at once. Seed version leave-1 is the only
 * released version, and the archive holds p-done for admin and p-done-lisi for lisi.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ds.esd.bpm.worklist.ProcessDefListService;
import com.ds.esd.bpm.worklist.ProcessInstListService;
import com.ds.esd.bpm.worklist.WorkListService;
import org.junit.jupiter.api.Test;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ListsTest extends BpmTest {

    /**
     * Maps each data row to the value under key, keeping row order.
     */
    private List<Object> ids(JSONObject result, String key) {
        return result.getJSONArray("data").stream().map(row -> ((JSONObject) row).get(key)).toList();
    }

    @Test
    void navOpensBothLists() throws Exception {
        assertEquals(0, post("/bpm/Index").getIntValue("requestStatus"));
        // Reads the first type argument of each declared method's return type; a method whose
        // return type is not parameterized would fail the cast. The results are sorted by name
        // because getDeclaredMethods gives no fixed order.
        assertEquals(List.of(ProcessDefListService.class, ProcessInstListService.class), Arrays.stream(WorkListService.class.getDeclaredMethods())
                .map(method -> ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]).sorted((a, b) -> a.getTypeName().compareTo(b.getTypeName())).toList());
    }

    @Test
    void listsShowOnlyReleasedVersionsOfTheSystemOrProject() throws Exception {
        // Both paths must behave alike, so each assertion runs for each path.
        for (String path : List.of("/bpm/plugins/ProcessDefVersionList", "/bpm/processDef/list/ProcessDefVersionList")) {
            assertEquals(List.of("leave-1"), ids(post(path), "processDefVersionId"));
            // Naming project demo gives the same single version as naming none.
            assertEquals(List.of("leave-1"), ids(post(path, "projectId", "demo"), "processDefVersionId"));
            // An unknown project is an error model that names the project.
            JSONObject error = post(path, "projectId", "nope");
            assertEquals(-1, error.getIntValue("requestStatus"));
            assertEquals("project not found: nope", error.getString("errdes"));
        }
    }

    @Test
    void projectNameWithQuoteStillLists() throws Exception {
        // The quote is doubled only inside the SQL literal, so the stored project name is O'Brien.
        // The process row carries the same name, and the list must still find its version qp-1.
        jdbc.update("INSERT INTO ESD_PROJECT VALUES ('q', 'O''Brien', 'v1')");
        jdbc.update("INSERT INTO BPM_PROCESSDEF VALUES ('qp', 'x', 'O''Brien', 'other')");
        jdbc.update("INSERT INTO BPM_PROCESSDEF_VERSION VALUES ('qp-1', 'qp', 1, 'RELEASED', 'bpm', 'bpm', 'LEAVE_FORM')");
        assertEquals(List.of("qp-1"), ids(post("/bpm/plugins/ProcessDefVersionList", "projectId", "q"), "processDefVersionId"));
    }

    @Test
    void newProcessStartsAtFirstActivityAsCurrentUser() throws Exception {
        // Both paths start leave-1 and must give two tabs, the first pointing at the new activity.
        for (String path : List.of("/bpm/plugins/NewProcess", "/bpm/processDef/list/NewProcess")) {
            JSONArray tabs = post(path, "processDefVersionId", "leave-1").getJSONArray("data");
            assertEquals(2, tabs.size());
            String activityInstId = tabs.getJSONObject(0).getJSONObject("tagVar").getString("activityInstId");
            // The new activity stands at apply, and its performer is the JDSUSERID user, admin.
            assertEquals("apply", column(activityInstId, "ACTIVITYDEF_ID"));
            assertEquals("admin", column(activityInstId, "PERFORMERS"));
        }
        // An unknown version gives requestStatus -1.
        assertEquals(-1, post("/bpm/plugins/NewProcess", "processDefVersionId", "nope").getIntValue("requestStatus"));
        // With no header, the new activity's PERFORMERS column stays null.
        user = null;
        assertEquals(null, column(newProcess(), "PERFORMERS"));
    }

    @Test
    void archiveKeepsCompletedInstancesTheUserPerformedIn() throws Exception {
        // The archive depends on the header: admin sees p-done opened at ai-done, lisi sees only
        // p-done-lisi, and no user sees nothing.
        JSONObject archive = postJson("/bpm/processInst/list/CompletedProcessInstList", "{}");
        assertEquals(List.of("p-done"), ids(archive, "processInstId"));
        assertEquals(List.of("ai-done"), ids(archive, "activityInstId"));
        user = "lisi";
        assertEquals(List.of("p-done-lisi"), ids(postJson("/bpm/processInst/list/CompletedProcessInstList", "{}"), "processInstId"));
        user = null;
        assertEquals(List.of(), ids(postJson("/bpm/processInst/list/CompletedProcessInstList", "{}"), "processInstId"));
    }

    @Test
    void archivedRowOpensItsActivity() throws Exception {
        // Opening an archived row's activity gives tabs whose tagVar points back at its instance.
        JSONArray tabs = post("/bpm/custom/ActivityInstDisplay", "activityInstId", "ai-done").getJSONArray("data");
        assertEquals("p-done", tabs.getJSONObject(0).getJSONObject("tagVar").getString("processInstId"));
    }
}
