/*
 * Describes one tab of the performer selection view for a single perform group. The constructor
 * copies the group's type, name, image class and client class name onto the tab, and stores as tag
 * vars the values that tab's tree request needs. getClient resolves the workflow client from the
 * $BPMC expression each time it is called.
 */
package com.ds.esd.bpm.custom.plugins.right;

import com.alibaba.fastjson.annotation.JSONField;
import com.ds.bpm.client.ActivityDef;
import com.ds.bpm.client.RouteToType;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.enums.right.PerformGroupEnums;
import com.ds.context.JDSActionContext;
import com.ds.esd.custom.buttonviews.annotation.ButtonViewsAnnotation;
import com.ds.esd.tool.ui.component.item.TabItem;
import com.ds.esd.tool.ui.enums.BarLocationType;
import com.ds.esd.tool.ui.enums.VAlignType;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.server.OrgManagerFactory;

@ButtonViewsAnnotation(barLocation = BarLocationType.left, barVAlign = VAlignType.top, autoReload = false)
public class MultiActivityTree extends TabItem {

	private String packageName = "bpm.plugins.select";

	public MultiActivityTree(PerformGroupEnums performGroupEnums, String activityInstId, ActivityDef activityDef,
	                         RouteToType action) {

		super(performGroupEnums.getType(), performGroupEnums.getName(), performGroupEnums.getImageClass());
		// the first top-level org of the current system
		String topOrgId = OrgManagerFactory.getOrgManager()
				.getTopOrgs(JDSActionContext.getActionContext().getSystemCode()).get(0).getOrgId();

		this.setName(performGroupEnums.getType());
		this.setDesc(performGroupEnums.getName());
		// The prefix is the dotted form of PerformTreeService's /bpm/plugins/select/ request path.
		this.setClassName(packageName + "." + performGroupEnums.getClassName());
		// The tag var keys match the parameter names of PerformTreeService's tree endpoints.
		// topOrgId is element 0 of the top org list, so the current system needs at least one top
		// org.
		this.addTagVar("topOrgId", topOrgId);
		this.addTagVar("performGroup", performGroupEnums.getType());
		this.addTagVar("action", action);
		this.addTagVar("activityInstId", activityInstId);
		this.addTagVar("nextActivityDefId", activityDef.getActivityDefId());

	}

	/**
	 * Kept out of fastjson serialization, so serializing the tab does not write out the client.
	 */
	@JSONField(serialize = false)
	public WorkflowClientService getClient() {
		return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
	}

}
