// Stands in for the platform's enum of that name: a version's publication status, stored under its type.
package com.ds.bpm.enums.process;

public enum ProcessDefVersionStatus {
    RELEASED;

    public String getType() {
        return name();
    }
}
