// Stands in for the platform's enum of that name: each key is a column of the engine's tables.
package com.ds.bpm.engine.query;

public enum BPMConditionKey {
    PROCESSDEF_VERSION_PUBLICATIONSTATUS("PUBLICATIONSTATUS"), PROCESSDEF_VERSION_PROCESSDEF_ID("PROCESSDEF_ID"),
    PROCESSINST_STATE("PROCESSINST_STATE");

    private final String column;

    BPMConditionKey(String column) {
        this.column = column;
    }

    public String getColumn() {
        return column;
    }
}
