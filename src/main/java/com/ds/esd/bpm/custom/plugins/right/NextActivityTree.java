/*
 * Builds tabs for choosing who performs the next activity, with two constructors. The first makes
 * one tab per next activity, with the definition id as its id and tag, pointing at the
 * performSelect class. The second makes one tab per perform group, in the same way as
 * MultiActivityTree. Both store the activity instance id, the route action, the next definition id
 * and the first top org id as tag vars. getClient resolves the workflow client from $BPMC on each
 * call.
 */
package com.ds.esd.bpm.custom.plugins.right;

import com.alibaba.fastjson.annotation.JSONField;
import com.ds.bpm.client.ActivityDef;
import com.ds.bpm.client.RouteToType;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.enums.right.PerformGroupEnums;
import com.ds.context.JDSActionContext;
import com.ds.esd.custom.form.enums.CustomFormMenu;
import com.ds.esd.custom.nav.annotation.TabsAnnotation;
import com.ds.esd.tool.ui.component.item.TabItem;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.server.OrgManagerFactory;

@TabsAnnotation(bottombarMenu = {
        CustomFormMenu.SubmitForm,
        CustomFormMenu.Close
}, autoReload = false)
public class NextActivityTree extends TabItem {

    private String packageName = "bpm.plugins.select";

    public NextActivityTree(String activityInstId, ActivityDef activityDef, RouteToType action) {

        super(activityDef.getActivityDefId(), activityDef.getName());

        // the first top-level org of the current system
        String topOrgId = OrgManagerFactory.getOrgManager()
                .getTopOrgs(JDSActionContext.getActionContext().getSystemCode()).get(0).getOrgId();
        // tag repeats the definition id that the super call already used as the tab id.
        this.tag = activityDef.getActivityDefId();

        // No performGroup tag var is set here, because performSelect builds one sub-tab per group
        // on its own.
        this.setClassName("bpm.plugins.select.performSelect");
        this.addTagVar("topOrgId", topOrgId);
        this.addTagVar("action", action);
        this.addTagVar("activityInstId", activityInstId);
        this.addTagVar("nextActivityDefId", activityDef.getActivityDefId());

    }

    public NextActivityTree(PerformGroupEnums performGroupEnums, String activityInstId, ActivityDef activityDef,
                            RouteToType action) {

        super(performGroupEnums.getType(), performGroupEnums.getName(), performGroupEnums.getImageClass());
        // Element 0 of the system's top org list is read, so at least one top org must exist.
        String topOrgId = OrgManagerFactory.getOrgManager()
                .getTopOrgs(JDSActionContext.getActionContext().getSystemCode()).get(0).getOrgId();

        this.setName(performGroupEnums.getType());
        this.setDesc(performGroupEnums.getName());
        this.setClassName(packageName + "." + performGroupEnums.getClassName());
        this.addTagVar("topOrgId", topOrgId);
        this.addTagVar("performGroup", performGroupEnums.getType());
        this.addTagVar("action", action);
        this.addTagVar("activityInstId", activityInstId);
        this.addTagVar("nextActivityDefId", activityDef.getActivityDefId());

    }

    // Excluded from fastjson serialization of the tab.
    @JSONField(serialize = false)
    public WorkflowClientService getClient() {
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }

}
