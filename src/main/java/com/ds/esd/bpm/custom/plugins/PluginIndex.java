/*
 * Lists the released process definition versions that can be started, and starts new instances
 * from them. getProcessDefVersionList combines a publication-status RELEASED condition with an IN
 * subquery on BPM_PROCESSDEF. The subquery filters by the project's name as classification when a
 * projectId is given, and otherwise by the current space name as system code. The rows are then
 * paged into ProcessDefVersionView objects. The grid's editor path NewProcess leads to newProcess,
 * which starts the chosen version and passes its first activity instance to PerformService.display
 * to get the form tabs.
 */
package com.ds.esd.bpm.custom.plugins;

import com.ds.bpm.client.ProcessDefVersion;
import com.ds.bpm.client.ProcessInst;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.engine.query.BPMCondition;
import com.ds.bpm.engine.query.BPMConditionKey;
import com.ds.bpm.enums.process.ProcessDefVersionStatus;
import com.ds.common.query.JoinOperator;
import com.ds.common.query.Operator;
import com.ds.config.ErrorListResultModel;
import com.ds.config.ListResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.custom.perform.FormTabs;
import com.ds.esd.bpm.custom.perform.PerformService;
import com.ds.esd.bpm.worklist.view.ProcessDefVersionView;
import com.ds.esd.client.ESDFacrory;
import com.ds.esd.client.Project;
import com.ds.esd.custom.annotation.GridViewAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.dsm.domain.annotation.BpmDomain;
import com.ds.esd.dsm.domain.enums.BpmDomainType;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.web.annotation.Aggregation;
import com.ds.web.annotation.AggregationType;
import com.ds.web.util.PageUtil;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@BpmDomain(type = BpmDomainType.route)
@RequestMapping("/bpm/plugins/")
@MethodChinaName(cname = "插件", imageClass = "bpmfont bpm-gongzuoliu-moxing")
@Aggregation(type= AggregationType.customDomain)
public class PluginIndex {


    @MethodChinaName(cname = "启动流程")
    @RequestMapping(method = {RequestMethod.POST}, value = "ProcessDefVersionList")
    @ModuleAnnotation(caption = "启动流程", imageClass = "bpmfont bpmgongzuoliuzhutiguizeweihuguanli")
    @GridViewAnnotation(editorPath = "NewProcess")
    public @ResponseBody
    ListResultModel<List<ProcessDefVersionView>> getProcessDefVersionList(String projectId) {
        // Raw type, because this is replaced either by the paged view list or by an error model.
        ListResultModel list = new ListResultModel();
        try {
            BPMCondition condition = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PUBLICATIONSTATUS,
                    Operator.EQUALS, ProcessDefVersionStatus.RELEASED.getType());
            // An empty projectId is treated like null and falls back to the space-wide filter.
            if (projectId != null && !projectId.equals("")) {
                Project project = ESDFacrory.getESDClient().getProjectById(projectId);
                BPMCondition pool = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PROCESSDEF_ID, Operator.IN,
                        "SELECT PROCESSDEF_ID FROM BPM_PROCESSDEF WHERE CLASSIFICATION='" + escapeSql(project.getProjectName()) + "'");
                condition.addCondition(pool, JoinOperator.JOIN_AND);
            } else {
                BPMCondition pool = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PROCESSDEF_ID, Operator.IN,
                        "SELECT PROCESSDEF_ID FROM BPM_PROCESSDEF WHERE SYSTEMCODE='" + escapeSql(ESDFacrory.getESDClient().getSpace().getName()) + "'");
                condition.addCondition(pool, JoinOperator.JOIN_AND);
            }
            ListResultModel<List<ProcessDefVersion>> processDefVersions = getClient().getProcessDefVersionList(condition, null, null);
            // Converts each ProcessDefVersion in the engine's result into a ProcessDefVersionView
            // row.
            list = PageUtil.changPageList(processDefVersions, ProcessDefVersionView.class);
        } catch (Exception e) {
            // Any exception, including one raised by the project or space lookup, ends up here and
            // carries the exception's message.
            list = new ErrorListResultModel();
            ((ErrorListResultModel) list).setErrdes(e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    @MethodChinaName(cname = "新建流程")
    @RequestMapping(method = {RequestMethod.POST}, value = "NewProcess")
    public @ResponseBody
    ListResultModel<List<FormTabs>> newProcess(String processDefVersionId) {
        ListResultModel<List<FormTabs>> result = new ListResultModel<>();
        try {
            // Starts the version as the current user and opens the new instance's first activity.
            ProcessInst processInst = getClient().newProcess(processDefVersionId, null);
            // get(0) assumes the new instance has at least one activity instance; an empty list
            // throws IndexOutOfBoundsException, which the BPMException handler does not catch.
            // display may return its own error model.
            result = new PerformService().display(processInst.getActivityInstList().get(0).getActivityInstId(), processInst.getProcessInstId());
        } catch (BPMException e) {
            // Unlike display's error models, this one carries the engine's message.
            result = new ErrorListResultModel<>();
            ((ErrorListResultModel<List<FormTabs>>) result).setErrdes(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    // Doubles single quotes so the value stays inside the SQL string literal.
    private static String escapeSql(String value) {
        // null is returned unchanged; otherwise each ' becomes '' so the value cannot end the
        // surrounding literal.
        return value == null ? null : value.replace("'", "''");
    }


    public WorkflowClientService getClient() {
        // The workflow client is resolved on every call by evaluating "$BPMC" and casting the
        // result.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }


}
