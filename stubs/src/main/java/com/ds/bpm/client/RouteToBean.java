// Stands in for the workflow engine's parallel send: each chosen target id with its choice.
package com.ds.bpm.client;

import java.util.Map;

public class RouteToBean {
    private String activityInstId;
    private RouteToType action;
    private Map<String, PerformBean> multiSelect;

    public String getActivityInstId() {
        return activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public RouteToType getAction() {
        return action;
    }

    public void setAction(RouteToType action) {
        this.action = action;
    }

    public Map<String, PerformBean> getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Map<String, PerformBean> multiSelect) {
        this.multiSelect = multiSelect;
    }
}
