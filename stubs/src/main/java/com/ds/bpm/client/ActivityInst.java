// Stands in for the workflow engine's activity instance.
package com.ds.bpm.client;

import com.ds.bpm.client.data.DataMap;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;

import java.util.List;
import java.util.Map;

public class ActivityInst extends RowBean {
    public ActivityInst(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getActivityInstId() {
        return get("ACTIVITYINST_ID");
    }

    public String getProcessInstId() {
        return get("PROCESSINST_ID");
    }

    public String getActivityDefId() {
        return get("ACTIVITYDEF_ID");
    }

    public boolean isCanSignReceive() {
        return Boolean.parseBoolean(get("CAN_SIGN_RECEIVE"));
    }

    public ActivityDef getActivityDef() throws BPMException {
        return client.getActivityDef(getActivityDefId());
    }

    public ProcessDefVersion getProcessDefVersion() throws BPMException {
        return client.getProcessDefVersion(client.getProcessInst(getProcessInstId()).getProcessDefVersionId());
    }

    public List<RouteDef> getNextRoutes() {
        return client.getNextRoutes(getActivityDefId());
    }

    public List<ActivityInstHistory> getRouteBackActivityHistoryInstList() throws BPMException {
        return client.getLastActivityInstHistoryListByActvityInst(getActivityInstId(), null);
    }

    public DataMap getFormValues() {
        return client.getFormValues(getProcessInstId());
    }

    public void updateFormValues(DataMap values) throws BPMException {
        client.updateFormValues(getProcessInstId(), values);
    }
}
