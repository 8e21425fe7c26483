// Stands in for the platform's workflow engine client: a small engine over the BPM_ tables, acting for one user.
package com.ds.bpm.engine;

import com.alibaba.fastjson.JSON;
import com.ds.bpm.client.ActivityDef;
import com.ds.bpm.client.ActivityInst;
import com.ds.bpm.client.ActivityInstHistory;
import com.ds.bpm.client.ProcessDefVersion;
import com.ds.bpm.client.ProcessInst;
import com.ds.bpm.client.RouteDef;
import com.ds.bpm.client.data.DataMap;
import com.ds.bpm.engine.query.BPMCondition;
import com.ds.bpm.enums.process.ProcessInstStatus;
import com.ds.bpm.enums.right.RightConditionEnums;
import com.ds.bpm.enums.right.RightCtx;
import com.ds.common.database.dao.DBMap;
import com.ds.common.util.StringUtility;
import com.ds.config.ListResultModel;
import com.ds.server.JDSClientService;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;

public class WorkflowClientService {
    private static final String VERSIONS = "SELECT * FROM (SELECT V.*, D.NAME, D.CLASSIFICATION FROM BPM_PROCESSDEF_VERSION V"
            + " JOIN BPM_PROCESSDEF D ON D.PROCESSDEF_ID = V.PROCESSDEF_ID) WHERE ";
    private static final String ACTIVITYINST = "SELECT * FROM BPM_ACTIVITYINST WHERE ACTIVITYINST_ID = ?";
    private static final String HISTORY = "SELECT * FROM BPM_ACTIVITYHISTORY WHERE ";
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final JdbcTemplate jdbc;
    private final JDSClientService connectInfo;

    public WorkflowClientService(JdbcTemplate jdbc, JDSClientService connectInfo) {
        this.jdbc = jdbc;
        this.connectInfo = connectInfo;
    }

    public JDSClientService getConnectInfo() {
        return connectInfo;
    }

    public ActivityInst getActivityInst(String activityInstId) throws BPMException {
        return new ActivityInst(this, row(ACTIVITYINST, activityInstId));
    }

    public ActivityDef getActivityDef(String activityDefId) throws BPMException {
        return new ActivityDef(this, row("SELECT * FROM BPM_ACTIVITYDEF WHERE ACTIVITYDEF_ID = ?", activityDefId));
    }

    public ProcessInst getProcessInst(String processInstId) throws BPMException {
        return new ProcessInst(this, row("SELECT * FROM BPM_PROCESSINST WHERE PROCESSINST_ID = ?", processInstId));
    }

    public ProcessDefVersion getProcessDefVersion(String processDefVersionId) throws BPMException {
        return new ProcessDefVersion(this, row(VERSIONS + "PROCESSDEF_VERSION_ID = ?", processDefVersionId));
    }

    public ListResultModel<List<ProcessDefVersion>> getProcessDefVersionList(BPMCondition condition, Object filter, Map<RightCtx, Object> ctx) throws BPMException {
        return page(list(ProcessDefVersion::new, VERSIONS + condition.getSql(), condition.getParams().toArray()));
    }

    // CONDITION_COMPLETEDWORK keeps the instances in whose history the current user performed.
    public ListResultModel<List<ProcessInst>> getProcessInstList(BPMCondition condition, RightConditionEnums right, Object filter, Map<RightCtx, Object> ctx) throws BPMException {
        String sql = "SELECT * FROM BPM_PROCESSINST WHERE (" + condition.getSql() + ")";
        List<Object> params = new ArrayList<>(condition.getParams());
        if (right == RightConditionEnums.CONDITION_COMPLETEDWORK) {
            sql += " AND PROCESSINST_ID IN (SELECT PROCESSINST_ID FROM BPM_ACTIVITYHISTORY WHERE LOCATE(?, CONCAT(';', PERFORMERS, ';')) > 0)";
            params.add(";" + connectInfo.getUserID() + ";");
        }
        return page(list(ProcessInst::new, sql + " ORDER BY PROCESSINST_ID", params.toArray()));
    }

    public List<ActivityInst> getActivityInstList(String processInstId) {
        return list(ActivityInst::new, "SELECT * FROM BPM_ACTIVITYINST WHERE PROCESSINST_ID = ? ORDER BY ACTIVITYINST_ID", processInstId);
    }

    public List<RouteDef> getNextRoutes(String activityDefId) {
        return list(RouteDef::new, "SELECT * FROM BPM_ROUTEDEF WHERE FROM_ACTIVITYDEF_ID = ? ORDER BY ROUTEDEF_ID", activityDefId);
    }

    // Newest first.
    public List<ActivityInstHistory> getLastActivityInstHistoryListByActvityInst(String activityInstId, Map<RightCtx, Object> ctx) throws BPMException {
        return list(ActivityInstHistory::new, HISTORY + "ACTIVITYINST_ID = ? ORDER BY SEQ DESC", activityInstId);
    }

    // In the order the steps were left.
    public List<ActivityInstHistory> getActivityInstHistoryListByProcessInst(String processInstId, Map<RightCtx, Object> ctx) throws BPMException {
        return list(ActivityInstHistory::new, HISTORY + "PROCESSINST_ID = ? ORDER BY SEQ", processInstId);
    }

    // A new instance at the version's activity that no route leads to, with the current user as performer.
    public ProcessInst newProcess(String processDefVersionId, Map<RightCtx, Object> ctx) throws BPMException {
        ProcessDefVersion version = getProcessDefVersion(processDefVersionId);
        Map<String, Object> first = row("SELECT * FROM BPM_ACTIVITYDEF A WHERE PROCESSDEF_VERSION_ID = ? AND NOT EXISTS"
                + " (SELECT 1 FROM BPM_ROUTEDEF R WHERE R.TO_ACTIVITYDEF_ID = A.ACTIVITYDEF_ID) ORDER BY ACTIVITYDEF_ID", processDefVersionId);
        String processInstId = "PI" + ids.incrementAndGet();
        jdbc.update("INSERT INTO BPM_PROCESSINST (PROCESSINST_ID, PROCESSDEF_VERSION_ID, NAME, PROCESSINST_STATE) VALUES (?, ?, ?, ?)",
                processInstId, processDefVersionId, version.getProcessDefName(), ProcessInstStatus.running.name());
        newActivityInst(processInstId, first.get("ACTIVITYDEF_ID"), connectInfo.getUserID());
        return getProcessInst(processInstId);
    }

    // Moves the instance to the first target and makes a new instance for each further one, each waiting to be
    // signed for by the performers and readers of its ctx.
    public void routeTo(String activityInstId, List<String> activityDefIds, List<Map<RightCtx, Object>> ctxs) throws BPMException {
        Map<String, Object> inst = row(ACTIVITYINST, activityInstId);
        for (String activityDefId : activityDefIds) {
            getActivityDef(activityDefId);
        }
        if (activityDefIds.isEmpty()) {
            return;
        }
        leave(inst);
        for (int i = 0; i < activityDefIds.size(); i++) {
            String id = i == 0 ? activityInstId : newActivityInst(inst.get("PROCESSINST_ID"), null, null);
            jdbc.update("UPDATE BPM_ACTIVITYINST SET ACTIVITYDEF_ID = ?, PERFORMERS = ?, READERS = ?, CAN_SIGN_RECEIVE = TRUE WHERE ACTIVITYINST_ID = ?",
                    activityDefIds.get(i), join(ctxs.get(i).get(RightCtx.PERFORMERS)), join(ctxs.get(i).get(RightCtx.READERS)), id);
        }
    }

    public void routeBack(String activityInstId, String activityInstHistoryId, Map<RightCtx, Object> ctx) throws BPMException {
        Map<String, Object> inst = row(ACTIVITYINST, activityInstId);
        Map<String, Object> history = row(HISTORY + "ACTIVITYHISTORY_ID = ?", activityInstHistoryId);
        leave(inst);
        moveTo(activityInstId, history);
    }

    // Back to the latest history step, whose entry is dropped.
    public void takeBack(String activityInstId, Map<RightCtx, Object> ctx) throws BPMException {
        row(ACTIVITYINST, activityInstId);
        List<Map<String, Object>> history = jdbc.queryForList(HISTORY + "ACTIVITYINST_ID = ? ORDER BY SEQ DESC", activityInstId);
        if (history.isEmpty()) {
            throw new BPMException("no step to take back to: " + activityInstId);
        }
        moveTo(activityInstId, history.get(0));
        jdbc.update("DELETE FROM BPM_ACTIVITYHISTORY WHERE ACTIVITYHISTORY_ID = ?", history.get(0).get("ACTIVITYHISTORY_ID"));
    }

    public ActivityInst copyActivityInstByHistory(String activityInstHistoryId, Map<RightCtx, Object> ctx) throws BPMException {
        Map<String, Object> history = row(HISTORY + "ACTIVITYHISTORY_ID = ?", activityInstHistoryId);
        return getActivityInst(newActivityInst(history.get("PROCESSINST_ID"), history.get("ACTIVITYDEF_ID"), history.get("PERFORMERS")));
    }

    public void signReceive(String activityInstId, Map<RightCtx, Object> ctx) throws BPMException {
        update("UPDATE BPM_ACTIVITYINST SET CAN_SIGN_RECEIVE = FALSE WHERE ACTIVITYINST_ID = ?", activityInstId);
    }

    public void endRead(String activityInstId, Map<RightCtx, Object> ctx) throws BPMException {
        List<String> readers = new ArrayList<>(Arrays.asList(StringUtility.split((String) row(ACTIVITYINST, activityInstId).get("READERS"), ";")));
        readers.removeAll(Collections.singleton(connectInfo.getUserID()));
        jdbc.update("UPDATE BPM_ACTIVITYINST SET READERS = ? WHERE ACTIVITYINST_ID = ?", String.join(";", readers), activityInstId);
    }

    public void completeProcessInst(String processInstId, Map<RightCtx, Object> ctx) throws BPMException {
        String completed = ProcessInstStatus.completed.name();
        update("UPDATE BPM_PROCESSINST SET PROCESSINST_STATE = ? WHERE PROCESSINST_ID = ?", completed, processInstId);
        jdbc.update("UPDATE BPM_ACTIVITYINST SET STATE = ? WHERE PROCESSINST_ID = ?", completed, processInstId);
    }

    // Each table's values are kept under its DSM field name, and read back as a DBMap.
    @SuppressWarnings("unchecked")
    public DataMap getFormValues(String processInstId) {
        String json = jdbc.queryForObject("SELECT FORM_VALUES FROM BPM_PROCESSINST WHERE PROCESSINST_ID = ?", String.class, processInstId);
        DataMap values = new DataMap();
        if (json != null) {
            JSON.parseObject(json).forEach((fieldName, table) -> {
                DBMap dbMap = new DBMap();
                dbMap.putAll((Map<String, Object>) table);
                values.put(fieldName, dbMap);
            });
        }
        return values;
    }

    public void updateFormValues(String processInstId, DataMap values) throws BPMException {
        update("UPDATE BPM_PROCESSINST SET FORM_VALUES = ? WHERE PROCESSINST_ID = ?", JSON.toJSONString(values), processInstId);
    }

    private Map<String, Object> row(String sql, Object id) throws BPMException {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, id);
        if (rows.isEmpty()) {
            throw new BPMException("not found: " + id);
        }
        return rows.get(0);
    }

    private void update(String sql, Object... args) throws BPMException {
        if (jdbc.update(sql, args) == 0) {
            throw new BPMException("not found: " + args[args.length - 1]);
        }
    }

    private <T> List<T> list(BiFunction<WorkflowClientService, Map<String, Object>, T> bean, String sql, Object... args) {
        List<T> list = new ArrayList<>();
        for (Map<String, Object> row : jdbc.queryForList(sql, args)) {
            list.add(bean.apply(this, row));
        }
        return list;
    }

    private static <T> ListResultModel<List<T>> page(List<T> list) {
        ListResultModel<List<T>> page = new ListResultModel<>();
        page.setData(list);
        page.setSize(list.size());
        return page;
    }

    @SuppressWarnings("unchecked")
    private static String join(Object personIds) {
        return personIds == null ? "" : String.join(";", (List<String>) personIds);
    }

    private String newActivityInst(Object processInstId, Object activityDefId, Object performers) {
        String id = "AI" + ids.incrementAndGet();
        jdbc.update("INSERT INTO BPM_ACTIVITYINST (ACTIVITYINST_ID, PROCESSINST_ID, ACTIVITYDEF_ID, STATE, PERFORMERS, READERS, CAN_SIGN_RECEIVE)"
                + " VALUES (?, ?, ?, 'running', ?, '', FALSE)", id, processInstId, activityDefId, performers);
        return id;
    }

    // Writes a history entry for the step the instance leaves.
    private void leave(Map<String, Object> inst) {
        Object processInstId = inst.get("PROCESSINST_ID");
        Integer seq = jdbc.queryForObject("SELECT COALESCE(MAX(SEQ), 0) + 1 FROM BPM_ACTIVITYHISTORY WHERE PROCESSINST_ID = ?", Integer.class, processInstId);
        jdbc.update("INSERT INTO BPM_ACTIVITYHISTORY (ACTIVITYHISTORY_ID, ACTIVITYINST_ID, PROCESSINST_ID, ACTIVITYDEF_ID, PERFORMERS, SEQ) VALUES (?, ?, ?, ?, ?, ?)",
                "AH" + ids.incrementAndGet(), inst.get("ACTIVITYINST_ID"), processInstId, inst.get("ACTIVITYDEF_ID"), inst.get("PERFORMERS"), seq);
    }

    private void moveTo(String activityInstId, Map<String, Object> history) {
        jdbc.update("UPDATE BPM_ACTIVITYINST SET ACTIVITYDEF_ID = ?, PERFORMERS = ? WHERE ACTIVITYINST_ID = ?",
                history.get("ACTIVITYDEF_ID"), history.get("PERFORMERS"), activityInstId);
    }
}
