// Stands in for the platform's enum of that name.
package com.ds.bpm.enums.process;

public enum ProcessInstStatus {
    running, completed
}
