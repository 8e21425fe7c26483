// Stands in for the workflow engine's route definition.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;

import java.util.Map;

public class RouteDef extends RowBean {
    public RouteDef(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getToActivityDefId() {
        return get("TO_ACTIVITYDEF_ID");
    }
}
