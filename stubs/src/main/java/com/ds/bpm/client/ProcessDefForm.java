// Stands in for the workflow engine's form definition: the tables of a process version.
package com.ds.bpm.client;

import java.util.List;

public class ProcessDefForm {
    private final List<String> tableNames;

    ProcessDefForm(List<String> tableNames) {
        this.tableNames = tableNames;
    }

    public List<String> getTableNames() {
        return tableNames;
    }
}
