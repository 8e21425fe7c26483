// Stands in for the workflow engine's choice for one target: the chosen readers, performers and
// instead-signers, each as ';'-separated person ids.
package com.ds.bpm.client;

public class RouteBean {
    private String activityInstId;
    private String activityInstHistoryId;
    private String nextActivityDefId;
    private RouteToType action;
    private Select readers = new Select();
    private Select performs = new Select();
    private Select insteadSigns = new Select();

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

    public Select getReaders() {
        return readers;
    }

    public void setReaders(Select readers) {
        this.readers = readers;
    }

    public Select getPerforms() {
        return performs;
    }

    public void setPerforms(Select performs) {
        this.performs = performs;
    }

    public Select getInsteadSigns() {
        return insteadSigns;
    }

    public void setInsteadSigns(Select insteadSigns) {
        this.insteadSigns = insteadSigns;
    }

    // One group's choice, posted as {"readers": "..."}, {"performs": "..."} or {"insteadSigns": "..."}.
    public static class Select {
        private String readers;
        private String performs;
        private String insteadSigns;

        public String getReaders() {
            return readers;
        }

        public void setReaders(String readers) {
            this.readers = readers;
        }

        public String getPerforms() {
            return performs;
        }

        public void setPerforms(String performs) {
            this.performs = performs;
        }

        public String getInsteadSigns() {
            return insteadSigns;
        }

        public void setInsteadSigns(String insteadSigns) {
            this.insteadSigns = insteadSigns;
        }
    }
}
