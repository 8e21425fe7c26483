package com.ds.esd.bpm.custom.plugins.svgview;

import com.ds.bpm.client.ActivityInst;
import com.ds.bpm.client.ActivityInstHistory;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.esd.custom.bean.MethodConfig;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.component.Component;
import com.ds.esd.tool.ui.component.block.BlockPanelComponent;
import com.ds.esd.tool.ui.component.svg.SVGConnectorComponent;
import com.ds.esd.tool.ui.component.svg.SVGRectComponent;
import com.ds.esd.tool.ui.enums.Dock;
import com.ds.esd.tool.ui.module.ModuleComponent;
import com.ds.jds.core.esb.EsbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws the course of a process instance: one node a step, its history in order and then the activities
 * where it stands now, marked as current, with a line from each node to the next.
 */
public class SVGProcessInstView extends ModuleComponent {

	public SVGProcessInstView(EUModule module, MethodConfig methodAPIBean, Map<String, Object> valueMap) {

		this.euModule = module;
		BlockPanelComponent mainComponent = new BlockPanelComponent(Dock.fill, module.getName() + "Main");
		WorkflowClientService client = (WorkflowClientService) EsbUtil.parExpression("$BPMC");
		try {
			// The instance comes from processInstId, or else from the process of activityInstId.
			String processInstId = (String) valueMap.get("processInstId");
			if (processInstId == null) {
				processInstId = client.getActivityInst((String) valueMap.get("activityInstId")).getProcessInstId();
			}
			List<SVGRectComponent> nodes = new ArrayList<>();
			for (ActivityInstHistory history : client.getActivityInstHistoryListByProcessInst(processInstId, null)) {
				nodes.add(new SVGRectComponent(history.getActivityHistoryId(),
						client.getActivityDef(history.getActivityDefId()).getName(), nodes.size(), false));
			}
			for (ActivityInst activityInst : client.getProcessInst(processInstId).getActivityInstList()) {
				nodes.add(new SVGRectComponent(activityInst.getActivityInstId(),
						activityInst.getActivityDef().getName(), nodes.size(), true));
			}
			for (int i = 0; i < nodes.size(); i++) {
				mainComponent.addChildren(nodes.get(i));
				if (i > 0) {
					mainComponent.addChildren(new SVGConnectorComponent(nodes.get(i - 1).getAlias(), nodes.get(i).getAlias()));
				}
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		this.addChildren(new Component[]{mainComponent});

	}

}
