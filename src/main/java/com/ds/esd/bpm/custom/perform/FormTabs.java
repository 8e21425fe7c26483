/*
 * A tab for one form table of an activity instance, titled from the table proxy's name and Chinese
 * name. Its tag variables carry the ids that the FormData endpoint needs to load that table's
 * data.
 */
package com.ds.esd.bpm.custom.perform;

import com.ds.bpm.client.ActivityInst;
import com.ds.esd.bpm.custom.service.PerformServiceImpl;
import com.ds.esd.custom.nav.annotation.TabsAnnotation;
import com.ds.esd.custom.toolbar.MenuBarMenu;
import com.ds.esd.dsm.repository.database.proxy.DSMTableProxy;
import com.ds.esd.tool.ui.component.item.TabItem;

@MenuBarMenu(menuClasses = {PerformServiceImpl.class})
@TabsAnnotation(autoReload = false)
public class FormTabs extends TabItem {


    public FormTabs(ActivityInst activityInst, DSMTableProxy tableProxy) {
        super(tableProxy.getTableName(), tableProxy.getCnname());
        // Matches the FormData path mapped under /bpm/custom/ in PerformService.
        this.setClassName("bpm.custom.FormData");
        // activityInstId, processInstId and tableName share their names with getForm's parameters;
        // configKey and formname carry further proxy details.
        this.addTagVar("activityInstId", activityInst.getActivityInstId());
        this.addTagVar("processInstId", activityInst.getProcessInstId());
        this.addTagVar("configKey", tableProxy.getConfigKey());
        this.addTagVar("tableName", tableProxy.getTableName());
        this.addTagVar("formname", tableProxy.getFieldName());

    }

}
