/*
 * Exposes one POST endpoint at /bpm/Index that returns an empty ResultModel typed to
 * WorkListService. The annotations register it as an auto-running nav tree module bound to the
 * index menu item.
 */
package com.ds.esd.bpm;

import com.ds.config.ResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.worklist.WorkListService;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.enums.CustomMenuItem;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.custom.nav.annotation.NavTreeViewAnnotation;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(path = "/bpm/")
public class BPMNavTree {



    @MethodChinaName(cname = "流程样例")
    @RequestMapping(method = {RequestMethod.POST}, value = "Index")
    @NavTreeViewAnnotation()
    @ModuleAnnotation(imageClass = "spafont spa-icon-settingprj", caption = "流程样例")
    @APIEventAnnotation(autoRun = true, bindMenu = CustomMenuItem.index)
    public @ResponseBody
    ResultModel<WorkListService> getBPMNav() {
        // No data is set here, so the response carries only the model's defaults.
        return new ResultModel<>();
    }


}
