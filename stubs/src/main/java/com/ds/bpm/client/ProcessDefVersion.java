// Stands in for the workflow engine's process version, with its process's name and classification.
package com.ds.bpm.client;

import com.ds.bpm.engine.WorkflowClientService;
import com.ds.common.util.StringUtility;

import java.util.List;
import java.util.Map;

public class ProcessDefVersion extends RowBean {
    public ProcessDefVersion(WorkflowClientService client, Map<String, Object> row) {
        super(client, row);
    }

    public String getProcessDefVersionId() {
        return get("PROCESSDEF_VERSION_ID");
    }

    public String getProcessDefId() {
        return get("PROCESSDEF_ID");
    }

    public String getProcessDefName() {
        return get("NAME");
    }

    public String getVersion() {
        return get("VERSION");
    }

    public String getClassification() {
        return get("CLASSIFICATION");
    }

    public String getAttribute(String name) {
        return get(Map.of("domainId", "DOMAIN_ID", "viewInstId", "VIEWINST_ID").get(name));
    }

    public ProcessDefForm getFormDef() {
        return new ProcessDefForm(List.of(StringUtility.split(get("FORM_TABLES"), ";")));
    }
}
