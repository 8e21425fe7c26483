/*
 * Exposes workflow actions as POST endpoints under /bpm/custom/: send, parallel send, route back,
 * take back, sign receive, end read, auto-advance, resend, form save and process completion.
 * Nearly all of them hand off to the WorkflowClientService that getClient resolves from "$BPMC".
 * Sending endpoints build two lists, target activity definition ids and right-context maps of
 * performer and reader ids from fillCtx, and pass both to routeTo so that entry i of each list
 * describes the same target. Engine failures (BPMException) turn most results into an
 * ErrorResultModel. The two person-selection endpoints build NextActivityTree lists for dialogs
 * whose save goes to RouteTo or MultiRouteto.
 */
package com.ds.esd.bpm.custom.service;

import com.ds.bpm.client.ActivityDef;
import com.ds.bpm.client.ActivityDefRight;
import com.ds.bpm.client.ActivityInst;
import com.ds.bpm.client.ActivityInstHistory;
import com.ds.bpm.client.PerformBean;
import com.ds.bpm.client.RouteBean;
import com.ds.bpm.client.RouteDef;
import com.ds.bpm.client.RouteToBean;
import com.ds.bpm.client.RouteToType;
import com.ds.bpm.client.data.DataMap;
import com.ds.bpm.client.data.FormData;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.enums.activitydef.ActivityDefPerformSequence;
import com.ds.bpm.enums.activitydef.ActivityDefPerformtype;
import com.ds.bpm.enums.right.PerformGroupEnums;
import com.ds.bpm.enums.right.RightCtx;
import com.ds.common.util.StringUtility;
import com.ds.config.ErrorListResultModel;
import com.ds.config.ErrorResultModel;
import com.ds.config.ListResultModel;
import com.ds.config.ResultModel;
import com.ds.config.TreeListResultModel;
import com.ds.enums.db.MethodChinaName;
import com.ds.esd.bpm.custom.perform.WebPerformPerson;
import com.ds.esd.bpm.custom.plugins.right.NextActivityTree;
import com.ds.esd.bpm.custom.plugins.svgview.SVGProcessInstView;
import com.ds.esd.bpm.toolbar.RouteCustomMenu;
import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.api.enums.CustomCallBack;
import com.ds.esd.custom.api.enums.RequestPathEnum;
import com.ds.esd.custom.enums.CustomMenuItem;
import com.ds.esd.custom.module.annotation.DynLoadAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.custom.nav.annotation.NavTabsViewAnnotation;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.org.Person;
import com.ds.web.annotation.Aggregation;
import com.ds.web.annotation.AggregationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 此Service是按照ESD框架路由标识方式设计的Service
 * <p>
 * 默认路由规则
 * <p>
 * 1.@RequestMapping(method = RequestMethod.POST, value = "...") 设置服务器端执行方法URL路径
 * <p>
 * 2.@MethodChinaName(cname = "路由名称") 设置路由显示名称
 * <p>
 * 3.@RouteCustomMenu(routeType = RouteToType中的值) 将方法关联到对应的路由类型
 */
@Controller
@RequestMapping("/bpm/custom/")
@MethodChinaName(cname = "发送动作")
@Aggregation(type = AggregationType.menu)
public class PerformServiceImpl {

    /**
     * Sends the current activity instance back to an earlier step through the client's routeBack.
     * On success the returned model carries no data, and a BPMException replaces it with an
     * ErrorResultModel.
     */
    @MethodChinaName(cname = "退回上一步")
    @RequestMapping(method = RequestMethod.POST, value = "RouteBack")
    @RouteCustomMenu(routeType = RouteToType.RouteBack)
    @APIEventAnnotation(callback = CustomCallBack.Reload,customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> routeBack(String activityInstHistoryId, String activityInstId) {
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            // Only a null history id triggers the lookup; an empty string is passed to routeBack
            // as it is.
            if (activityInstHistoryId==null) {
                ActivityInst inst = this.getClient().getActivityInst(activityInstId);
                // The first entry of the instance's route-back history list is the default target,
                // so that list must be non-empty when no history id is supplied.
                activityInstHistoryId = inst.getRouteBackActivityHistoryInstList().get(0).getActivityHistoryId();
            }
            this.getClient().routeBack(activityInstId, activityInstHistoryId, null);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }


    /**
     * Takes the activity instance back through the client's takeBack. It reports success as a
     * model with no data, or an ErrorResultModel when the engine throws BPMException.
     */
    @MethodChinaName(cname = "收回")
    @RequestMapping(method = RequestMethod.POST, value = "TackBack")
    @RouteCustomMenu(routeType = RouteToType.TackBack)
    @APIEventAnnotation(callback = CustomCallBack.Reload, customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> tackBack(String activityInstId) {
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            this.getClient().takeBack(activityInstId, null);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }

    /**
     * 显示选人列表
     */
    @RequestMapping(method = RequestMethod.POST, value = "SelectPerson")
    @NavTabsViewAnnotation(saveUrl = "bpm.custom.RouteTo")
    @ModuleAnnotation(caption = "选择人员", width = "400", dynLoad = true)
    @RouteCustomMenu(routeType = RouteToType.SelectPersons)
    @DialogAnnotation
    @APIEventAnnotation(customRequestData = RequestPathEnum.ctx,isAllform = true)
    @ResponseBody
    public ListResultModel<List<NextActivityTree>> getSelectPerson(String activityInstId, String nextActivityDefId, RouteToType action) {
        // Builds one NextActivityTree for each PerformGroupEnums value, all for the same target
        // activity definition, current instance and action. The dialog save posts to RouteTo. A
        // null nextActivityDefId skips the lookup, so an empty list comes back in a normal,
        // non-error model.
        ListResultModel<List<NextActivityTree>> performTree = new ListResultModel<List<NextActivityTree>>();
        List<NextActivityTree> activityTrees = new ArrayList<NextActivityTree>();
        try {
            if (nextActivityDefId!=null) {
                ActivityDef activityDef = this.getClient().getActivityDef(nextActivityDefId);
                // The order of the trees follows the declaration order of PerformGroupEnums,
                // because values() is iterated directly.
                for (PerformGroupEnums performGroup : PerformGroupEnums.values()) {
                    NextActivityTree activityTree = new NextActivityTree(performGroup, activityInstId, activityDef, action);
                    activityTrees.add(activityTree);
                }
            }
        } catch (BPMException e) {
            // The error is printed, and the trees built so far are returned in an error model.
            performTree = new ErrorListResultModel<List<NextActivityTree>>();
            e.printStackTrace();
        }
        // The data is set after the try, so even the error model carries the list, which may hold
        // fewer trees than there are groups.
        performTree.setData(activityTrees);
        return performTree;
    }

    @RequestMapping(method = RequestMethod.POST, value = "MultiSelect")
    @NavTabsViewAnnotation(saveUrl = "bpm.custom.MultiRouteto")
    @ModuleAnnotation(caption = "发送", width = "400", dynLoad = true)
    @DialogAnnotation
    @RouteCustomMenu(routeType = RouteToType.MultiSelect)
    @APIEventAnnotation(customRequestData = RequestPathEnum.ctx,isAllform = true)
    @ResponseBody
    public TreeListResultModel<List<NextActivityTree>> multiSelect(String activityInstId, RouteToType action) {
        // Builds one NextActivityTree for each outgoing route of the current instance, using the
        // definition of the activity that route leads to. The dialog save posts to MultiRouteto.
        TreeListResultModel<List<NextActivityTree>> performTree = new TreeListResultModel<List<NextActivityTree>>();
        List<NextActivityTree> activityTrees = new ArrayList<NextActivityTree>();
        try {
            // A null or empty instance id skips the lookup, and the caller gets an empty list.
            if (activityInstId!=null&&!activityInstId.equals("")) {
                ActivityInst inst = this.getClient().getActivityInst(activityInstId);
                List<RouteDef> routeDefs = inst.getNextRoutes();
                for (RouteDef routeDef : routeDefs) {
                    ActivityDef activityDef = this.getClient().getActivityDef(routeDef.getToActivityDefId());
                    NextActivityTree nextActivityTree = new NextActivityTree(activityInstId, activityDef, action);
                    activityTrees.add(nextActivityTree);
                }
            }
        } catch (BPMException e) {
            // Unlike getSelectPerson, a BPMException here is only printed: the result stays a
            // normal TreeListResultModel holding the trees built before the failure.
            e.printStackTrace();
        }
        performTree.setData(activityTrees);
        return performTree;
    }


    @MethodChinaName(cname = "重新发送")
    @RequestMapping(method = RequestMethod.POST, value = "ReSend")
    @RouteCustomMenu(routeType = RouteToType.ReSend)
    @APIEventAnnotation(customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> reSend(String activityInstHistoryId, String activityInstId) {
        // Resends by routing from the current instance with the current user as the performer.
        // When a history entry is available, the target is the activity definition of a copy made
        // from that history entry. Otherwise the target is the current instance's own definition,
        // with action RouteTo.
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            List<Map<RightCtx,Object>> ctxs=new ArrayList<Map<RightCtx,Object>>();
            List<String> activityDefIds = new ArrayList<String>();
            ActivityInst activityInst = this.getClient().getActivityInst(activityInstId);
            // With no history id given, the first entry of the last-history list is taken when
            // that list is non-empty. If the list is empty, the id stays null or empty.
            if ((activityInstHistoryId==null || activityInstHistoryId.equals("")) && getClient().getLastActivityInstHistoryListByActvityInst(activityInstId, null).size() > 0) {
                ActivityInstHistory activityInstHistory = getClient().getLastActivityInstHistoryListByActvityInst(activityInstId, null).get(0);
                activityInstHistoryId = activityInstHistory.getActivityHistoryId();
            }

            // The history branch needs both a non-null id and a non-empty history list. So a
            // caller-supplied id with an empty list, or an empty string left from the step above,
            // falls to the else branch.
            if (activityInstHistoryId != null && getClient().getLastActivityInstHistoryListByActvityInst(activityInstId, null).size() > 0) {
                // copyActivityInstByHistory creates a new instance from the history entry, and
                // that instance's definition and id fill the route bean.
                ActivityInst hisactivityInst = this.getClient().copyActivityInstByHistory(activityInstHistoryId, null);
                RouteBean hisrouteBean = new RouteBean();
                // The current user id becomes the performer string. fillCtx uses it only when the
                // target's perform type is neither NOSELECT nor NEEDNOTSELECT.
                hisrouteBean.getPerforms().setPerforms(this.getClient().getConnectInfo().getUserID());
                hisrouteBean.setNextActivityDefId(hisactivityInst.getActivityDefId());
                hisrouteBean.setActivityInstId(hisactivityInst.getActivityInstId());
                activityDefIds.add(hisactivityInst.getActivityDefId());
                ctxs.add(fillCtx(hisrouteBean));
            } else {
                RouteBean routeBean = new RouteBean();
                routeBean.getPerforms().setPerforms(this.getClient().getConnectInfo().getUserID());
                routeBean.setNextActivityDefId(activityInst.getActivityDefId());
                routeBean.setAction(RouteToType.RouteTo);
                routeBean.setActivityInstId(activityInst.getActivityInstId());
                activityDefIds.add(activityInst.getActivityDefId());
                ctxs.add(fillCtx(routeBean));
            }
            // Routing always starts from the original activityInstId, even when the target comes
            // from the copied instance.
            this.getClient().routeTo(activityInstId, activityDefIds, ctxs);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }


    /**
     * Signs to receive the activity instance through the client's signReceive, and reports success
     * or an ErrorResultModel.
     */
    @MethodChinaName(cname = "签收")
    @RouteCustomMenu(routeType = RouteToType.SignReceive)
    @RequestMapping(method = RequestMethod.POST, value = "SignReceive")
    @APIEventAnnotation(callback = CustomCallBack.Reload,customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> signReceive(String activityInstId) {
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            this.getClient().signReceive(activityInstId, null);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }


    /**
     * Marks the activity instance as read through the client's endRead. The result is a plain
     * model on success or an ErrorResultModel on BPMException.
     */
    @MethodChinaName(cname = "阅毕")
    @RequestMapping(method = RequestMethod.POST, value = "EndRead")
    @RouteCustomMenu(routeType = RouteToType.EndRead)
    @APIEventAnnotation(callback = CustomCallBack.Close, customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> endRead(String activityInstId) {
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            this.getClient().endRead(activityInstId, null);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }

    @MethodChinaName(cname = "自动推进")
    @RequestMapping(method = RequestMethod.POST, value = "AutoNext")
    @RouteCustomMenu(routeType = RouteToType.AutoNext)
    @APIEventAnnotation(callback = CustomCallBack.DynReload,customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<String> autoNext(String activityInstId, String processInstId, String nextActivityDefId) {
        // Routes straight to nextActivityDefId with the current user as the only performer and no
        // readers. The context is built here by hand rather than by fillCtx, so the target's
        // perform type and configured persons are never consulted.
        ResultModel<String> resultModel = new ResultModel<String>();
        List<String> activityDefIds = new ArrayList<String>();
        List<Map<RightCtx, Object>> ctxs = new ArrayList<Map<RightCtx, Object>>();
        activityDefIds.add(nextActivityDefId);
        Map<RightCtx, Object> ctx = new HashMap<RightCtx, Object>();
        List<String> performList = new ArrayList<String>();
        // The user lookup runs before the try block, so only the routeTo call below is covered by
        // the BPMException handler.
        performList.add(getClient().getConnectInfo().getUserID());
        ctx.put(RightCtx.PERFORMERS, performList);
        ctxs.add(ctx);
        try {
            this.getClient().routeTo(activityInstId, activityDefIds, ctxs);
        } catch (BPMException e) {
            // The error is printed, and a failed routing comes back as an error model.
            resultModel = new ErrorResultModel<String>();
            e.printStackTrace();
        }
        return resultModel;
    }

    @MethodChinaName(cname = "并行发送")
    @RequestMapping(method = RequestMethod.POST, value = "MultiRouteto")
    @RouteCustomMenu(routeType = RouteToType.Multirouteto)
    @APIEventAnnotation(bindMenu = CustomMenuItem.save,isAllform = true,
            callback = {CustomCallBack.CloseParent, CustomCallBack.Close})
    @ResponseBody
    public ResultModel<Boolean> multiRouteto(@RequestBody RouteToBean routeToBean) {
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        // The data defaults to false, and it becomes true only through the auto-sign check after
        // routing.
        result.setData(false);
        String activityInstId = routeToBean.getActivityInstId();
        try {
            List<String> activityDefIds = new ArrayList<String>();
            // Each key of the multi-select map is a target activity definition id, and its value
            // carries the performer and reader selection for that target.
            Map<String,PerformBean> routeBeans = routeToBean.getMultiSelect();
            List<Map<RightCtx, Object>> ctxs = new ArrayList<Map<RightCtx, Object>>();
            Set<String> keySet = routeBeans.keySet();
            // Ids and contexts are appended in the same iteration, so both lists keep the same
            // order, the key-set order. For example, keys A and B give [A, B] and [ctxA, ctxB].
            for (String nextActivityDefId : keySet) {
                RouteBean routeBean = routeBeans.get(nextActivityDefId).getPerformSelect();
                routeBean.setNextActivityDefId(nextActivityDefId);
                routeBean.setActivityInstId(routeToBean.getActivityInstId());
                // Every target shares the instance id and action from the outer bean, overwriting
                // whatever the posted per-target bean held.
                routeBean.setAction(routeToBean.getAction());
                activityDefIds.add(routeBean.getNextActivityDefId());
                Map<RightCtx, Object> ctx = fillCtx(routeBean);
                ctxs.add(ctx);
            }
            this.getClient().routeTo(activityInstId, activityDefIds, ctxs);
            
            // The instance is read again after routing, so the check below sees its state after
            // the send rather than before it.
            ActivityInst activityInst=this.getClient().getActivityInst(activityInstId);
            ActivityDefRight right=activityInst.getActivityDef().getRightAttribute();
            // The result is true only when the activity signs automatically, can be sign-received
            // now and takes a single performer. If any of the three fails, it stays false.
            if (right.getPerformSequence().equals(ActivityDefPerformSequence.AUTOSIGN)
            		&& activityInst.isCanSignReceive()
                    && right.getPerformType().equals(ActivityDefPerformtype.SINGLE)) {
            		result.setData(true);
            }

        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }

    @MethodChinaName(cname = "发送")
    @RequestMapping(method = RequestMethod.POST, value = "RouteTo")
    @RouteCustomMenu(routeType = RouteToType.RouteTo)
    @APIEventAnnotation(bindMenu = CustomMenuItem.save,isAllform = true,
        callback = {CustomCallBack.CloseParent, CustomCallBack.Close})
    @ResponseBody
    public ResultModel<Boolean> routeTo(@RequestBody WebPerformPerson webPerformPerson) {
        // Copies the posted selection into a RouteBean for a single target: instance id, action,
        // readers, performers, instead-signs, history id and the next activity definition.
        RouteBean routeBean = new RouteBean();
        routeBean.setActivityInstId(webPerformPerson.getActivityInstId());
        routeBean.setAction(webPerformPerson.getAction());
        routeBean.setReaders(webPerformPerson.getSelectPerson().getReaders());
        routeBean.setPerforms(webPerformPerson.getSelectPerson().getPerforms());
        routeBean.setInsteadSigns(webPerformPerson.getSelectPerson().getInsteadSigns());
        routeBean.setActivityInstHistoryId(webPerformPerson.getActivityInstHistoryId());
        routeBean.setNextActivityDefId(webPerformPerson.getNextActivityDefId());
        routeBean.setInsteadSigns(webPerformPerson.getSelectPerson().getInsteadSigns());

        // The data starts as false and turns true only when the auto-sign check after routing
        // passes, just as in multiRouteto.
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        result.setData(false);
        String activityInstId = routeBean.getActivityInstId();
        try {
            List<String> activityDefIds = new ArrayList<String>();
            List<Map<RightCtx, Object>> ctxs = new ArrayList<Map<RightCtx, Object>>();
            // One target id and one context of matching index are sent, so routeTo here always
            // gets lists of size one.
            activityDefIds.add(routeBean.getNextActivityDefId());
            Map<RightCtx, Object> ctx = fillCtx(routeBean);
            ctxs.add(ctx);
            this.getClient().routeTo(activityInstId, activityDefIds, ctxs);


            // The instance is fetched again after routeTo so that isCanSignReceive reflects the
            // routed state.
            ActivityInst activityInst=this.getClient().getActivityInst(activityInstId);
            ActivityDefRight right=activityInst.getActivityDef().getRightAttribute();
            if (right.getPerformSequence().equals(ActivityDefPerformSequence.AUTOSIGN)
                    && activityInst.isCanSignReceive()
                    && right.getPerformType().equals(ActivityDefPerformtype.SINGLE)) {
                result.setData(true);
            }

        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }

    @MethodChinaName(cname = "保存")
    @RequestMapping(method = RequestMethod.POST, value = "SaveOnly")
    @RouteCustomMenu(routeType = RouteToType.SaveOnly)
    @APIEventAnnotation(isAllform = true, customRequestData = {RequestPathEnum.form, RequestPathEnum.ctx})
    @ResponseBody
    public ResultModel<Boolean> saveOnly(@RequestBody FormData data) {
        // Saves form data without routing. It merges the posted tables into the instance's current
        // form values and writes the merged map back.
        ResultModel<Boolean> resultModel = new ResultModel<Boolean>();
        try {
            ActivityInst inst = this.getClient().getActivityInst(data.getActivityInstId());
            DataMap  map = inst.getFormValues();
            Map<String,DataMap> dataMap = data.getTable();
            // putAll replaces existing tables that share a key with posted data and keeps the ones
            // not posted. So the posted tables overwrite whole entries rather than merging field
            // by field.
            map.putAll(dataMap);
            inst.updateFormValues(map);
        } catch (BPMException e) {
            // The error is printed, and a failed save comes back as an error model.
            resultModel = new ErrorResultModel<Boolean>();
            e.printStackTrace();
        }
        return resultModel;
    }


    @MethodChinaName(cname = "结束")
    @RequestMapping(method = RequestMethod.POST, value = "RouteToEnd")
    @RouteCustomMenu(routeType = RouteToType.RouteToEnd)
    @APIEventAnnotation(callback = CustomCallBack.Close, customRequestData = RequestPathEnum.ctx)
    @ResponseBody
    public ResultModel<Boolean> routeToEnd(String processInstId) {
        // Completes the whole process instance named by processInstId through completeProcessInst,
        // reporting success or an ErrorResultModel.
        ResultModel<Boolean> result = new ResultModel<Boolean>();
        try {
            this.getClient().completeProcessInst(processInstId, null);
        } catch (BPMException e) {
            result = new ErrorResultModel<Boolean>();
        }
        return result;
    }


    @MethodChinaName(cname = "查看历程")
    @RequestMapping(method = RequestMethod.POST, value = "ProcessView")
    @DynLoadAnnotation
    @ModuleAnnotation(caption = "查看历程")
    @RouteCustomMenu(routeType = RouteToType.View)
    @ResponseBody
    public ResultModel<SVGProcessInstView> processView(String activityInstId, String nextActivityDefId) {
        // Returns a new ResultModel with no data set and makes no call to the workflow client.
        return new ResultModel<SVGProcessInstView>();
    }


    /**
     * Builds the performer and reader context for one target activity. When the target's perform
     * type is NOSELECT or NEEDNOTSELECT, both lists come from the persons configured on the
     * activity definition and the bean's selection is ignored. Otherwise they come from the bean's
     * semicolon-separated id strings.
     */
    private Map<RightCtx,Object> fillCtx(RouteBean routeBean) throws BPMException {
        Map<RightCtx,Object> ctx =new HashMap<RightCtx,Object>();
        ActivityDef activityDef = this.getClient().getActivityDef(routeBean.getNextActivityDefId());
        ActivityDefPerformtype performType = activityDef.getRightAttribute().getPerformType();
        activityDef.getRightAttribute().getPerformSequence();
        if (performType.equals(ActivityDefPerformtype.NOSELECT) || performType.equals(ActivityDefPerformtype.NEEDNOTSELECT)) {
            List<String> readList = new ArrayList<String>();
            List<String> performList = new ArrayList<String>();
            // The ids are collected in the order the definition returns its persons, and readers
            // are collected separately from performers.
            List<Person> persons = activityDef.getRightAttribute().getPerFormPersons();
            for (Person person : persons) {
                performList.add(person.getID());
            }
            List<Person> readpersons = activityDef.getRightAttribute().getReaderPersons();
            for (Person person : readpersons) {
                readList.add(person.getID());
            }

            ctx.put(RightCtx.PERFORMERS, performList);
            ctx.put(RightCtx.READERS, readList);
        } else {
            // The selection strings are split on ";", so a performer string "u1;u2" gives the list
            // [u1, u2] under PERFORMERS.
            String[] performArr = StringUtility.split(routeBean.getPerforms().getPerforms(), ";");
            String[] readArr = StringUtility.split(routeBean.getReaders().getReaders(), ";");
            // Arrays.asList gives fixed-size lists backed by the split arrays, so a consumer that
            // tries to add or remove ids will fail.
            List<String> performList = Arrays.asList(performArr);
            ctx.put(RightCtx.PERFORMERS, performList);
            ctx.put(RightCtx.READERS, Arrays.asList(readArr));
        }
        return  ctx;
    }

    public WorkflowClientService getClient(){
        // Resolves the "$BPMC" expression through EsbUtil and casts it on every call with no
        // caching, so one endpoint may perform several lookups.
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }
}
