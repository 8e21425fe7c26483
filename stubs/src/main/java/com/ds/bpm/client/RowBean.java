// Part of the workflow engine stand-in: an engine object read from a row of its tables.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;

import java.util.Map;

public abstract class RowBean {
    protected final WorkflowClientService client;
    private final Map<String, Object> row;

    protected RowBean(WorkflowClientService client, Map<String, Object> row) {
        this.client = client;
        this.row = row;
    }

    protected String get(String column) {
        Object value = row.get(column);
        return value == null ? null : value.toString();
    }
}
