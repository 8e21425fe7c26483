package com.ds.esd.bpm.custom.perform;

import com.ds.bpm.client.RouteBean;

/**
 * The posted selection of the send dialog: the route's ids, and the persons chosen for the target activity.
 */
public class WebPerformPerson extends RouteBean {

    private RouteBean selectPerson = new RouteBean();

    public RouteBean getSelectPerson() {
        return selectPerson;
    }

    public void setSelectPerson(RouteBean selectPerson) {
        this.selectPerson = selectPerson;
    }

}
