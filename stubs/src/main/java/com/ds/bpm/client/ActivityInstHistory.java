// Stands in for the workflow engine's history entry: a step an activity instance has left.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;

import java.util.Map;

public class ActivityInstHistory extends RowBean {
    public ActivityInstHistory(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getActivityHistoryId() {
        return get("ACTIVITYHISTORY_ID");
    }

    public String getActivityDefId() {
        return get("ACTIVITYDEF_ID");
    }
}
