/*
 * Drives every routing action over HTTP and checks the rows it leaves in BPM_ACTIVITYINST and
 * BPM_ACTIVITYHISTORY. Most tests start from newProcess, whose activity stands at apply. The rest
 * use seed activity ai-running, whose instance p-running the base class rolls back after each
 * test. routeTo builds the send dialog's JSON, and history counts an activity's history rows.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RoutingTest extends BpmTest {

    /**
     * Values are pasted in without escaping, so ids must hold no quotes. The person ids go under
     * selectPerson, grouped by performs and readers.
     */
    private JSONObject routeTo(String activityInstId, String nextActivityDefId, String performs, String readers) throws Exception {
        return postJson("/bpm/custom/RouteTo", "{\"activityInstId\":\"" + activityInstId + "\",\"nextActivityDefId\":\"" + nextActivityDefId
                + "\",\"selectPerson\":{\"performs\":{\"performs\":\"" + performs + "\"},\"readers\":{\"readers\":\"" + readers + "\"}}}");
    }

    /**
     * Counts the history rows that the routing actions add or remove.
     */
    private int history(String activityInstId) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM BPM_ACTIVITYHISTORY WHERE ACTIVITYINST_ID = ?", Integer.class, activityInstId);
    }

    @Test
    void routeToTakesTheChosenPersons() throws Exception {
        String activityInstId = newProcess();
        // Sending to approve answers true, and the activity takes the chosen performers, joined by
        // ";", and the chosen readers. One history row is added.
        assertEquals(true, routeTo(activityInstId, "approve", "zhangsan;wangwu", "lisi").get("data"));
        assertEquals("approve", column(activityInstId, "ACTIVITYDEF_ID"));
        assertEquals("zhangsan;wangwu", column(activityInstId, "PERFORMERS"));
        assertEquals("lisi", column(activityInstId, "READERS"));
        assertEquals(1, history(activityInstId));
        // Once at approve, the first route MultiSelect offers is audit.
        assertEquals("audit", post("/bpm/custom/MultiSelect", "activityInstId", activityInstId).getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    void routeToNoSelectTargetTakesItsOwnPersons() throws Exception {
        String activityInstId = newProcess();
        // Sending to audit answers false, ignores the posted zhangsan, and takes audit's own
        // persons: performer lisi and reader admin.
        assertEquals(false, routeTo(activityInstId, "audit", "zhangsan", "").get("data"));
        assertEquals("lisi", column(activityInstId, "PERFORMERS"));
        assertEquals("admin", column(activityInstId, "READERS"));
    }

    @Test
    void multiRoutetoMakesOneStepForEachTarget() throws Exception {
        String activityInstId = newProcess();
        // approve names zhangsan, while audit's empty performSelect falls back to lisi. The query
        // checks every activity row of the instance, sorted by activity.
        postJson("/bpm/custom/MultiRouteto", "{\"activityInstId\":\"" + activityInstId + "\",\"multiSelect\":{"
                + "\"approve\":{\"performSelect\":{\"performs\":{\"performs\":\"zhangsan\"}}},\"audit\":{\"performSelect\":{}}}}");
        assertEquals(List.of("approve:zhangsan", "audit:lisi"), jdbc.queryForList("SELECT CONCAT(ACTIVITYDEF_ID, ':', PERFORMERS) FROM BPM_ACTIVITYINST"
                + " WHERE PROCESSINST_ID = ? ORDER BY ACTIVITYDEF_ID", String.class, column(activityInstId, "PROCESSINST_ID")));
    }

    @Test
    void autoNextMovesOnWithTheCurrentUser() throws Exception {
        // AutoNext moves ai-running to audit with the header user, admin, as performer.
        post("/bpm/custom/AutoNext", "activityInstId", "ai-running", "nextActivityDefId", "audit");
        assertEquals("audit", column("ai-running", "ACTIVITYDEF_ID"));
        assertEquals("admin", column("ai-running", "PERFORMERS"));
        // An unknown activity gives requestStatus -1.
        assertEquals(-1, post("/bpm/custom/AutoNext", "activityInstId", "nope", "nextActivityDefId", "audit").getIntValue("requestStatus"));
    }

    @Test
    void routeBackGoesToTheLatestOrTheGivenStep() throws Exception {
        // With no history id, RouteBack goes to the latest step: first apply, then approve, since
        // the first step back became the latest.
        post("/bpm/custom/RouteBack", "activityInstId", "ai-running");
        assertEquals("apply", column("ai-running", "ACTIVITYDEF_ID"));
        assertEquals("admin", column("ai-running", "PERFORMERS"));
        post("/bpm/custom/RouteBack", "activityInstId", "ai-running");
        assertEquals("approve", column("ai-running", "ACTIVITYDEF_ID"));
        // With h-running given, it goes to that step, apply, and ai-running ends with four history
        // rows.
        post("/bpm/custom/RouteBack", "activityInstId", "ai-running", "activityInstHistoryId", "h-running");
        assertEquals("apply", column("ai-running", "ACTIVITYDEF_ID"));
        assertEquals(4, history("ai-running"));
    }

    @Test
    void takeBackReturnsToTheStepItWasSentFrom() throws Exception {
        // TackBack returns ai-running to apply and leaves it no history rows, so a second TackBack
        // fails with -1.
        post("/bpm/custom/TackBack", "activityInstId", "ai-running");
        assertEquals("apply", column("ai-running", "ACTIVITYDEF_ID"));
        assertEquals(0, history("ai-running"));
        assertEquals(-1, post("/bpm/custom/TackBack", "activityInstId", "ai-running").getIntValue("requestStatus"));
    }

    @Test
    void reSendSendsTheActivityAgainToTheCurrentUser() throws Exception {
        // ReSend keeps ai-running at apply, makes the header user lisi its performer, and leaves
        // two history rows.
        user = "lisi";
        post("/bpm/custom/ReSend", "activityInstId", "ai-running");
        assertEquals("apply", column("ai-running", "ACTIVITYDEF_ID"));
        assertEquals("lisi", column("ai-running", "PERFORMERS"));
        assertEquals(2, history("ai-running"));
        // A fresh process already at apply stays at apply after ReSend.
        String activityInstId = newProcess();
        post("/bpm/custom/ReSend", "activityInstId", activityInstId);
        assertEquals("apply", column(activityInstId, "ACTIVITYDEF_ID"));
    }

    @Test
    void signReceiveAndEndRead() throws Exception {
        // SignReceive sets CAN_SIGN_RECEIVE to FALSE, and after EndRead the READERS column reads
        // lisi.
        post("/bpm/custom/SignReceive", "activityInstId", "ai-running");
        assertEquals("FALSE", column("ai-running", "CAN_SIGN_RECEIVE"));
        post("/bpm/custom/EndRead", "activityInstId", "ai-running");
        assertEquals("lisi", column("ai-running", "READERS"));
    }

    @Test
    void routeToEndCompletesTheInstance() throws Exception {
        // Ending p-running brings admin's archive to two instances.
        post("/bpm/custom/RouteToEnd", "processInstId", "p-running");
        assertEquals(2, postJson("/bpm/processInst/list/CompletedProcessInstList", "{}").getJSONArray("data").size());
    }

    @Test
    void unknownIdsGiveAnErrorModel() throws Exception {
        // Unknown ids give requestStatus -1 for RouteTo, SignReceive and RouteToEnd alike.
        assertEquals(-1, routeTo("nope", "approve", "", "").getIntValue("requestStatus"));
        assertEquals(-1, post("/bpm/custom/SignReceive", "activityInstId", "nope").getIntValue("requestStatus"));
        assertEquals(-1, post("/bpm/custom/RouteToEnd", "processInstId", "nope").getIntValue("requestStatus"));
    }
}
