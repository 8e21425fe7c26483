// Stands in for the workflow engine's activity definition.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;

import java.util.Map;

public class ActivityDef extends RowBean {
    public ActivityDef(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getActivityDefId() {
        return get("ACTIVITYDEF_ID");
    }

    public String getName() {
        return get("NAME");
    }

    public ActivityDefRight getRightAttribute() {
        return new ActivityDefRight(this);
    }
}
