/*
 * Spring controller that lists released process definition versions as a grid and starts a new
 * process for a chosen version. The list method builds a BPMCondition requiring released status.
 * It then ANDs in a subquery on process definition ids, matched either by the project's name as
 * classification or, with no project id, by the current space name as system code. The workflow
 * client runs the condition, and PageUtil maps the rows to view objects. Any exception turns into
 * an error result carrying the message.
 */
package com.ds.esd.bpm.worklist;

import com.ds.bpm.client.ProcessDefVersion;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.engine.query.BPMCondition;
import com.ds.bpm.engine.query.BPMConditionKey;
import com.ds.bpm.enums.process.ProcessDefVersionStatus;
import com.ds.common.JDSException;
import com.ds.common.query.JoinOperator;
import com.ds.common.query.Operator;
import com.ds.config.ErrorListResultModel;
import com.ds.config.ListResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.custom.perform.FormTabs;
import com.ds.esd.bpm.custom.plugins.PluginIndex;
import com.ds.esd.bpm.worklist.view.ProcessDefVersionView;
import com.ds.esd.client.ESDClient;
import com.ds.esd.client.ESDFacrory;
import com.ds.esd.client.Project;
import com.ds.esd.custom.annotation.CustomAnnotation;
import com.ds.esd.custom.annotation.GridViewAnnotation;
import com.ds.esd.custom.buttonviews.annotation.ButtonViewsAnnotation;
import com.ds.esd.tool.ui.enums.VAlignType;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.web.util.PageUtil;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/bpm/processDef/list/")
@MethodChinaName(cname = "工作流列表", imageClass = "bpmfont bpmgongzuoliuzhutiguizeweihuguanli")
@ButtonViewsAnnotation(
		barVAlign = VAlignType.bottom
)
public class ProcessDefListService {
    /**
     * Hidden uid field for the ESD custom annotations; the list method uses its request parameter
     * instead of this field.
     */
    @CustomAnnotation(uid = true,hidden = true)
    String projectId;

    @MethodChinaName(cname = "流程定义列表")
    @RequestMapping(method = {RequestMethod.POST}, value = "ProcessDefVersionList")
    @CustomAnnotation(imageClass = "bpmfont bpmgongzuoliuzhutiguizeweihuguanli")
    @GridViewAnnotation(editorPath = "NewProcess")
    @ResponseBody
    public ListResultModel<List<ProcessDefVersionView>> getProcessDefVersionList(String projectId) {
        ListResultModel<List<ProcessDefVersionView>> result = new ListResultModel<>();
        Project project;
        try {
            // Base filter: publication status equals the RELEASED type value.
            BPMCondition condition = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PUBLICATIONSTATUS, Operator.EQUALS, ProcessDefVersionStatus.RELEASED.getType());
            // Null and empty string both take the else branch, so a blank id lists the whole
            // space's definitions.
            if (projectId!=null&&!projectId.equals("")) {
                project = ESDFacrory.getESDClient().getProjectById(projectId);
                // The project name goes into the subquery as a quoted literal after escapeSql, so
                // a name O'Neil becomes 'O''Neil'. If the project lookup yields null,
                // getProjectName throws and the catch below builds the error result.
                BPMCondition conditionPro = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PROCESSDEF_ID, Operator.IN, "SELECT PROCESSDEF_ID FROM BPM_PROCESSDEF WHERE CLASSIFICATION='" + escapeSql(project.getProjectName()) + "'");
                condition.addCondition(conditionPro, JoinOperator.JOIN_AND);
            } else {
                // Same subquery shape, keyed on SYSTEMCODE with the name of the client's current
                // space.
                BPMCondition conditionSys = new BPMCondition(BPMConditionKey.PROCESSDEF_VERSION_PROCESSDEF_ID, Operator.IN, "SELECT PROCESSDEF_ID FROM BPM_PROCESSDEF WHERE SYSTEMCODE='" + escapeSql(ESDFacrory.getESDClient().getSpace().getName()) + "'");
                condition.addCondition(conditionSys, JoinOperator.JOIN_AND);
            }
            // The client evaluates the combined AND condition, and the two trailing arguments are
            // passed as null.
            ListResultModel<List<ProcessDefVersion>> versionList = this.getClient().getProcessDefVersionList(condition, null, null);
            // PageUtil converts each ProcessDefVersion in the result into a ProcessDefVersionView.
            result = PageUtil.changPageList(versionList, ProcessDefVersionView.class);
        } catch (Exception e){
            // Any Exception replaces the result with an error model whose errdes holds the
            // message; the cast is needed because result is declared as the base type.
            result = new ErrorListResultModel<>();
            ((ErrorListResultModel<List<ProcessDefVersionView>>) result).setErrdes(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    @MethodChinaName(cname = "新建流程")
    @RequestMapping(method = {RequestMethod.POST}, value = "NewProcess")
    @ResponseBody
    public ListResultModel<List<FormTabs>> newProcess(String processDefVersionId) {
        // A fresh PluginIndex is created per request and its result is returned unchanged.
        return new PluginIndex().newProcess(processDefVersionId);
    }

    // 转义 SQL 字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Null passes through as null instead of throwing.
        return value == null ? null : value.replace("'", "''");
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public WorkflowClientService getClient() {
        // Looked up through an EsbUtil expression on every call and cast; nothing is cached in
        // this class.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }

    public ESDClient getEsdClient() throws JDSException {
        return ESDFacrory.getESDClient();
    }
}
