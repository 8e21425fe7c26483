/*
 * Builds the screens for handling an activity instance. display fetches the activity through the
 * workflow client, reads the table names from its process definition version's form definition,
 * and creates one FormTabs per table. Each tab carries the ids and table name that getForm takes,
 * and getForm builds the UI components for that one table from the activity's stored form values.
 * Both methods skip every lookup when activityInstId is null, and they replace the result with an
 * ErrorListResultModel when the engine throws.
 */
package com.ds.esd.bpm.custom.perform;

import com.ds.bpm.client.ActivityInst;
import com.ds.bpm.client.ProcessDefForm;
import com.ds.bpm.client.ProcessDefVersion;
import com.ds.bpm.client.RouteToType;
import com.ds.bpm.client.data.DataMap;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.common.JDSException;
import com.ds.common.database.dao.DBMap;
import com.ds.config.ErrorListResultModel;
import com.ds.config.ListResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.toolbar.RouteCustomMenu;
import com.ds.esd.client.ESDFacrory;
import com.ds.esd.client.ProjectVersion;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.api.enums.RequestPathEnum;
import com.ds.esd.custom.api.enums.ResponsePathEnum;
import com.ds.esd.custom.enums.CustomMenuItem;
import com.ds.esd.custom.module.annotation.DynLoadAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.custom.nav.annotation.NavTabsViewAnnotation;
import com.ds.esd.dsm.DSMFactory;
import com.ds.esd.dsm.repository.database.proxy.DSMTableProxy;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.component.Component;
import com.ds.jds.core.esb.EsbUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/bpm/custom/")
@MethodChinaName(cname = "流程流转", imageClass = "bpmfont bpmqidonggongzuoliu")
public class PerformService {


    @DynLoadAnnotation
    @RequestMapping(method = {RequestMethod.POST}, value = "FormData")
    @ModuleAnnotation(caption = "装载表单", cache = false)
    @APIEventAnnotation()
    public @ResponseBody
    ListResultModel<List<Component>> getForm(String activityInstId, String processInstId, String tableName) {
        // If activityInstId is null, this model is returned with no data set.
        ListResultModel<List<Component>> formModule = new ListResultModel<>();
        try {
            if (activityInstId != null) {
                ActivityInst activityInst = getClient().getActivityInst(activityInstId);
                ProcessDefVersion processDefVersion = activityInst.getProcessDefVersion();
                // The process definition's classification is used as the project version name for
                // module creation.
                ProjectVersion projectVersion = ESDFacrory.getESDClient().getProjectVersionByName(processDefVersion.getClassification());
                // The version's viewInstId attribute selects the view scope for both the table
                // proxy and the generated module.
                String viewInstId = processDefVersion.getAttribute("viewInstId");
                DSMTableProxy tableProxy = DSMFactory.getInstance().getRepositoryManager().getTableProxyByName(tableName, viewInstId);
                DataMap dataMap = activityInst.getFormValues();
                // Form values are keyed by the proxy's field name; that entry is cast to DBMap and
                // used as the row data for the module.
                DBMap dbMap = (DBMap) dataMap.get(tableProxy.getFieldName());
                EUModule moduleView = ESDFacrory.getESDClient().createTableModule(projectVersion.getVersionName(), tableName, dbMap, viewInstId);
                // The top component box is renamed to the table name before the top components are
                // extracted as the response data.
                moduleView.getComponent().getTopComponentBox().setAlias(tableName);
                formModule.setData(moduleView.getComponent().getTopComponents(true));
            }
        } catch (JDSException e) {
            // Any partly built model is discarded, and the error model is returned without a
            // message.
            formModule = new ErrorListResultModel<>();
            e.printStackTrace();
        }
        return formModule;
    }

    @RequestMapping(method = {RequestMethod.POST}, value = {"Display", "ActivityInstDisplay"})
    @RouteCustomMenu(routeType = RouteToType.Reload)
    @NavTabsViewAnnotation
    @DynLoadAnnotation()
    @ModuleAnnotation(caption = "办理", dynLoad = true, name = "table")
    @APIEventAnnotation(bindMenu = CustomMenuItem.editor, customRequestData = RequestPathEnum.ctx, customResponseData = ResponsePathEnum.form)
    public @ResponseBody
    ListResultModel<List<FormTabs>> display(String activityInstId, String processInstId) {
        ListResultModel<List<FormTabs>> formTabsTree = new ListResultModel<>();
        List<FormTabs> tabsList = new ArrayList<>();
        try {
            if (activityInstId != null) {
                ActivityInst activityInst = getClient().getActivityInst(activityInstId);
                ProcessDefVersion processDefVersion = activityInst.getProcessDefVersion();
                // Table proxies for the tabs are resolved in the scope named by the version's
                // domainId attribute.
                String domainId = processDefVersion.getAttribute("domainId");
                ProcessDefForm processDefForm = processDefVersion.getFormDef();
                List<String> tableNames = processDefForm.getTableNames();
                // Tabs follow the order of the form definition's table names; for example, two
                // tables yield two tabs.
                for (String tableName : tableNames) {
                    DSMTableProxy tableProxy = DSMFactory.getInstance().getRepositoryManager().getTableProxyByName(tableName, domainId);
                    FormTabs formTabs = new FormTabs(activityInst, tableProxy);
                    tabsList.add(formTabs);
                }
            }
            // This also runs when activityInstId is null, so the response then holds an empty
            // list.
            formTabsTree.setData(tabsList);
        } catch (BPMException e) {
            // Both exception types lead to the same message-less error model.
            formTabsTree = new ErrorListResultModel<>();
            e.printStackTrace();
        } catch (JDSException e) {
            formTabsTree = new ErrorListResultModel<>();
            e.printStackTrace();
        }
        return formTabsTree;
    }


    public WorkflowClientService getClient() {
        // The client is resolved fresh on each call from the "$BPMC" expression.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }


}
