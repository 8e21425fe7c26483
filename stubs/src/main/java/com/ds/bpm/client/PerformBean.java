// Stands in for the workflow engine's choice of one target in a parallel send.
package com.ds.bpm.client;

public class PerformBean {
    private RouteBean performSelect;

    public RouteBean getPerformSelect() {
        return performSelect;
    }

    public void setPerformSelect(RouteBean performSelect) {
        this.performSelect = performSelect;
    }
}
