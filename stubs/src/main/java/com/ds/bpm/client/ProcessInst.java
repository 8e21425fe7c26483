// Stands in for the workflow engine's process instance.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;

import java.util.List;
import java.util.Map;

public class ProcessInst extends RowBean {
    public ProcessInst(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getProcessInstId() {
        return get("PROCESSINST_ID");
    }

    public String getProcessDefVersionId() {
        return get("PROCESSDEF_VERSION_ID");
    }

    public String getName() {
        return get("NAME");
    }

    public String getState() {
        return get("PROCESSINST_STATE");
    }

    public List<ActivityInst> getActivityInstList() {
        return client.getActivityInstList(getProcessInstId());
    }
}
