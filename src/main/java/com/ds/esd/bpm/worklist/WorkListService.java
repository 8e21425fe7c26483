/*
 * Spring controller under /bpm/worklist/ whose two POST endpoints are the items of a nav tree.
 * Each returns an empty ResultModel, so an item is told apart only by its annotations and by the
 * list service named as the model's type argument. ListsTest reads those type arguments by
 * reflection and expects exactly ProcessDefListService and ProcessInstListService.
 */
package com.ds.esd.bpm.worklist;

import com.ds.config.ResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The items of the process-samples nav tree, each opening one list of this package.
 */
@Controller
@RequestMapping(path = "/bpm/worklist/")
public class WorkListService {

    @MethodChinaName(cname = "流程定义列表")
    @RequestMapping(method = {RequestMethod.POST}, value = "ProcessDefList")
    @ModuleAnnotation(imageClass = "bpmfont bpmgongzuoliuzhutiguizeweihuguanli", caption = "流程定义列表")
    @APIEventAnnotation(autoRun = true)
    public @ResponseBody
    ResultModel<ProcessDefListService> getProcessDefList() {
        // The body carries no data; only the declared type argument ProcessDefListService ties
        // this item to its list.
        return new ResultModel<>();
    }

    @MethodChinaName(cname = "归档文件")
    @RequestMapping(method = {RequestMethod.POST}, value = "ProcessInstList")
    @ModuleAnnotation(imageClass = "bpmfont bpmlishihistory2", caption = "归档文件")
    @APIEventAnnotation(autoRun = true)
    public @ResponseBody
    ResultModel<ProcessInstListService> getProcessInstList() {
        // Same empty model as above, here typed with ProcessInstListService for the archive item.
        return new ResultModel<>();
    }

}
