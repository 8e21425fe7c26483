/*
 * Spring controller that lists archived, completed process instances as a grid. It builds a
 * condition on instance state completed and passes it with the completed-work right condition to
 * the workflow client. The instances are then mapped to list views through PageUtil. A
 * BPMException becomes an error result carrying both its message and error code.
 */
package com.ds.esd.bpm.worklist;

import com.ds.bpm.client.ProcessInst;
import com.ds.bpm.client.data.SearchData;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.engine.query.BPMCondition;
import com.ds.bpm.engine.query.BPMConditionKey;
import com.ds.bpm.enums.process.ProcessInstStatus;
import com.ds.bpm.enums.right.RightConditionEnums;
import com.ds.common.JDSException;
import com.ds.common.query.Operator;
import com.ds.config.ErrorListResultModel;
import com.ds.config.ListResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.worklist.view.ProcessInstListView;
import com.ds.esd.client.ESDClient;
import com.ds.esd.client.ESDFacrory;
import com.ds.esd.custom.annotation.CustomAnnotation;
import com.ds.esd.custom.annotation.GridViewAnnotation;
import com.ds.esd.custom.buttonviews.annotation.ButtonViewsAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.tool.ui.enums.VAlignType;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.web.util.PageUtil;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/bpm/processInst/list/")
@MethodChinaName(cname = "工作流列表", imageClass = "bpmfont bpmgongzuoliuzhutiguizeweihuguanli")
@ButtonViewsAnnotation(
        barVAlign = VAlignType.bottom//操作按钮栏置底显示
)
public class ProcessInstListService {
    /**
     * Hidden uid field for the ESD custom annotations; the list method does not read it.
     */
    @CustomAnnotation(uid = true,hidden = true)
    String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @MethodChinaName(cname = "归档文件")
    @RequestMapping(method = {RequestMethod.POST}, value = "CompletedProcessInstList")
    @ModuleAnnotation(imageClass = "bpmfont bpmlishihistory2", caption = "归档文件")
    @GridViewAnnotation(editorPath = "bpm.custom.ActivityInstDisplay")
    @ResponseBody
    public ListResultModel<List<ProcessInstListView>> getCompletedProcessInstList(@RequestBody SearchData data) {
        ListResultModel<List<ProcessInstListView>> result = new ListResultModel<>();
        try {
            // State is compared with the completed enum constant itself, not with a type string.
            BPMCondition condition = new BPMCondition(BPMConditionKey.PROCESSINST_STATE, Operator.EQUALS, ProcessInstStatus.completed);
            // CONDITION_COMPLETEDWORK adds the right-based scope on top of the state condition;
            // the last two arguments are null.
            ListResultModel<List<ProcessInst>> processList = this.getClient().getProcessInstList(condition, RightConditionEnums.CONDITION_COMPLETEDWORK, null, null);
            result = PageUtil.changPageList(processList, ProcessInstListView.class);
        } catch (BPMException e) {
            // Only BPMException is caught, so other exceptions leave the method uncaught; the
            // error model gets both the message and the error code.
            result = new ErrorListResultModel<>();
            ((ErrorListResultModel<List<ProcessInstListView>>) result).setErrdes(e.getMessage());
            ((ErrorListResultModel<List<ProcessInstListView>>) result).setErrcode(e.getErrorCode());
            e.printStackTrace();
        }
        return result;
    }

    public ESDClient getEsdClient() throws JDSException {
        return ESDFacrory.getESDClient();
    }

    public WorkflowClientService getClient() {
        // Resolved through an EsbUtil expression on every call and cast to the workflow client
        // type.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }
}
