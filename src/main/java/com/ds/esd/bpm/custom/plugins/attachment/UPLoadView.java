/*
 * Builds a file upload view for a module inside the constructor: an upload control that fills its
 * area and posts to /custom/bpm/AttachUPLoad is put in a block panel. The panel is wrapped in a
 * dialog only when the method configuration supplies a dialog bean. Otherwise it is added directly
 * to this module.
 */
package com.ds.esd.bpm.custom.plugins.attachment;

import com.ds.bpm.client.ActivityInst;
import com.ds.esd.custom.bean.MethodConfig;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.component.Component;
import com.ds.esd.tool.ui.component.block.BlockPanelComponent;
import com.ds.esd.tool.ui.component.dialog.DialogComponent;
import com.ds.esd.tool.ui.component.form.FileUploadComponent;
import com.ds.esd.tool.ui.component.form.FileUploadProperties;
import com.ds.esd.tool.ui.enums.Dock;
import com.ds.esd.tool.ui.module.ModuleComponent;
import com.ds.jds.core.esb.EsbUtil;

import java.util.Map;

public class UPLoadView extends ModuleComponent {

	public UPLoadView(EUModule module, MethodConfig methodAPIBean, Map<String, Object> valueMap) {

		this.euModule = module;

		ActivityInst activityInst = (ActivityInst) EsbUtil.parExpression("$currActivityInst", ActivityInst.class);
		FileUploadComponent uploadComponent = new FileUploadComponent();
		FileUploadProperties fileUploadProperties = new FileUploadProperties();
		// Form data is prepared for the upload request rather than sending only the raw file.
		fileUploadProperties.setPrepareFormData(true);
		fileUploadProperties.setDock(Dock.fill);
		fileUploadProperties.setUploadUrl("/custom/bpm/AttachUPLoad");
		uploadComponent.setProperties(fileUploadProperties);
		// The panel is named after the module with Main appended, so a module named Attach gets a
		// panel named AttachMain.
		BlockPanelComponent mainComponent = new BlockPanelComponent(Dock.fill, module.getName() + "Main");

		mainComponent.addChildren(new Component[]{uploadComponent});

		methodAPIBean.getModuleBean();

		// dialogBean has to be assigned before the test below, because that test alone decides
		// whether the panel is wrapped in a dialog.
		this.dialogBean = methodAPIBean.getDialogBean();
		DialogComponent dialogComponent;
		if (dialogBean != null) {
			dialogComponent = this.getDialogComponent();
			dialogComponent.addChildren(new Component[]{mainComponent});
			this.addChildren(new Component[]{dialogComponent});
		} else {
			this.addChildren(new Component[]{mainComponent});
		}

	}

}
