// Stands in for the workflow engine's form request body: each table's values under its DSM field name.
package com.ds.bpm.client.data;

import java.util.Map;

public class FormData {
    private String activityInstId;
    private Map<String, DataMap> table;

    public String getActivityInstId() {
        return activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public Map<String, DataMap> getTable() {
        return table;
    }

    public void setTable(Map<String, DataMap> table) {
        this.table = table;
    }
}
