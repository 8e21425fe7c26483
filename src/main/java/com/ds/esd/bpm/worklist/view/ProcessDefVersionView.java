/*
 * Flattens a ProcessDefVersion into a read-only grid row of two hidden ids, a name and a version,
 * copied once when the row is built.
 */
package com.ds.esd.bpm.worklist.view;

import com.ds.bpm.client.ProcessDefVersion;
import com.ds.esd.custom.annotation.CustomAnnotation;

/**
 * A grid row for one process version.
 */
public class ProcessDefVersionView {

    @CustomAnnotation(uid = true, hidden = true)
    String processDefVersionId;

    /**
     * Flagged uid and hidden like processDefVersionId, so each row holds both ids; ListsTest reads
     * processDefVersionId from the listed rows.
     */
    @CustomAnnotation(uid = true, hidden = true)
    String processDefId;

    @CustomAnnotation(caption = "流程名称")
    String name;

    @CustomAnnotation(caption = "版本")
    String version;

    /**
     * There are no setters, so a row keeps the values read here even if the ProcessDefVersion
     * changes later.
     */
    public ProcessDefVersionView(ProcessDefVersion processDefVersion) {
        this.processDefVersionId = processDefVersion.getProcessDefVersionId();
        this.processDefId = processDefVersion.getProcessDefId();
        // The name shown is the process's name from getProcessDefName, not a name of its own for
        // the version.
        this.name = processDefVersion.getProcessDefName();
        this.version = processDefVersion.getVersion();
    }

    public String getProcessDefVersionId() {
        return processDefVersionId;
    }

    public String getProcessDefId() {
        return processDefId;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
