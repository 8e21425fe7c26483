package com.ds.esd.bpm.custom.perform;

import com.ds.bpm.client.RouteBean;
import com.ds.bpm.client.RouteToType;

/**
 * The posted selection of the send dialog for one target activity.
 */
public class WebPerformPerson {

    private String activityInstId;

    private String activityInstHistoryId;

    private String nextActivityDefId;

    private RouteToType action;

    private RouteBean selectPerson = new RouteBean();

    public String getActivityInstId() {
        return activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public String getActivityInstHistoryId() {
        return activityInstHistoryId;
    }

    public void setActivityInstHistoryId(String activityInstHistoryId) {
        this.activityInstHistoryId = activityInstHistoryId;
    }

    public String getNextActivityDefId() {
        return nextActivityDefId;
    }

    public void setNextActivityDefId(String nextActivityDefId) {
        this.nextActivityDefId = nextActivityDefId;
    }

    public RouteToType getAction() {
        return action;
    }

    public void setAction(RouteToType action) {
        this.action = action;
    }

    public RouteBean getSelectPerson() {
        return selectPerson;
    }

    public void setSelectPerson(RouteBean selectPerson) {
        this.selectPerson = selectPerson;
    }

}
