/*
 * Row-level actions for process instances under /bpm/porcesInst/. processView returns an empty
 * result typed to SVGProcessInstView, and getClient resolves the workflow client through an ESB
 * expression.
 */
package com.ds.esd.bpm.custom.action;

import com.ds.bpm.engine.WorkflowClientService;
import com.ds.config.ResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.custom.plugins.svgview.SVGProcessInstView;
import com.ds.esd.custom.annotation.CustomAnnotation;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.api.enums.RequestPathEnum;
import com.ds.jds.core.esb.EsbUtil;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(path = "/bpm/porcesInst/")
@MethodChinaName(cname = "流程实例", imageClass = "bpmfont bpmshujukaifagongzuoliushujutansuozuijindakai")
public class ProcessInstRowAction {


    @MethodChinaName(cname = "查看例程")
    @RequestMapping(method = {RequestMethod.POST}, value = "ProcessView")
    @CustomAnnotation(imageClass = "bpmfont bpmshujukaifagongzuoliushujutansuozuijindakai", caption = "查看例程")
    @APIEventAnnotation(customRequestData = RequestPathEnum.treegridrow)
    public @ResponseBody
    ResultModel<SVGProcessInstView> processView(String processInstId) {
        return new ResultModel<>();
    }


    public WorkflowClientService getClient() {
        // The client is looked up by evaluating "$BPMC" on every call; a non-null result of
        // another type fails the cast with a ClassCastException.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }


}
