// Stands in for the platform's enum of that name.
package com.ds.bpm.enums.activitydef;

public enum ActivityDefPerformtype {
    SINGLE, NOSELECT, NEEDNOTSELECT
}
