/*
 * Builds a read-only grid row from a ProcessInst: its id, name and state, plus the id of the last
 * activity in the instance's activity list. The row can then be opened at that activity.
 */
package com.ds.esd.bpm.worklist.view;

import com.ds.bpm.client.ActivityInst;
import com.ds.bpm.client.ProcessInst;
import com.ds.esd.custom.annotation.CustomAnnotation;

import java.util.List;

/**
 * A grid row for one process instance, opened at the instance's last activity.
 */
public class ProcessInstListView {

    @CustomAnnotation(uid = true, hidden = true)
    String processInstId;

    /**
     * Stays null when the instance has no activities, because the constructor sets it only for a
     * non-empty list.
     */
    @CustomAnnotation(uid = true, hidden = true)
    String activityInstId;

    @CustomAnnotation(caption = "名称")
    String name;

    @CustomAnnotation(caption = "状态")
    String state;

    public ProcessInstListView(ProcessInst processInst) {
        this.processInstId = processInst.getProcessInstId();
        this.name = processInst.getName();
        this.state = processInst.getState();
        // The last element is chosen: an instance with activities [a1, a2] gives a2. In the
        // archive test, instance p-done gives ai-done.
        List<ActivityInst> activityInsts = processInst.getActivityInstList();
        if (!activityInsts.isEmpty()) {
            this.activityInstId = activityInsts.get(activityInsts.size() - 1).getActivityInstId();
        }
    }

    public String getProcessInstId() {
        return processInstId;
    }

    public String getActivityInstId() {
        return activityInstId;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
