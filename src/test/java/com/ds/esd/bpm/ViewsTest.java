/*
 * Checks the JSON that views and annotations produce. course reads a drawn process as captions,
 * checking each connector on the way. processViewsDrawTheCourse covers both ProcessView paths, and
 * the UPLoadView test covers the panel with and without a dialog. The last test checks, by
 * reflection, the route type of every annotated route handler.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ds.bpm.client.RouteToType;
import com.ds.esd.bpm.custom.perform.FormTabs;
import com.ds.esd.bpm.custom.plugins.attachment.UPLoadView;
import com.ds.esd.bpm.custom.service.PerformServiceImpl;
import com.ds.esd.bpm.toolbar.RouteCustomMenu;
import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.custom.bean.MethodConfig;
import com.ds.esd.custom.toolbar.MenuBarMenu;
import com.ds.esd.tool.module.EUModule;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ViewsTest extends BpmTest {

    // The course as "caption>caption*", * marking current steps; each line must join a node to the one before it.
    private String course(JSONObject result, String panelAlias) {
        // The drawing sits in the first child of data, and its alias must match.
        JSONObject panel = result.getJSONObject("data").getJSONArray("children").getJSONObject(0);
        assertEquals(panelAlias, panel.getString("alias"));
        List<JSONObject> nodes = new ArrayList<>();
        for (Object child : panel.getJSONArray("children")) {
            JSONObject component = (JSONObject) child;
            // A connector, marked by from, must join the two latest nodes, so it has to come right
            // after the node it ends at.
            if (component.containsKey("from")) {
                assertEquals(nodes.get(nodes.size() - 2).getString("alias"), component.getString("from"));
                assertEquals(nodes.get(nodes.size() - 1).getString("alias"), component.getString("to"));
            } else {
                nodes.add(component);
            }
        }
        // There must be exactly one connector fewer than nodes.
        assertEquals(nodes.size() - 1, panel.getJSONArray("children").size() - nodes.size());
        // Nodes apply, then approve marked current, give "申请>部门审批*".
        return String.join(">", nodes.stream().map(node -> node.getString("caption") + (node.getBooleanValue("current") ? "*" : "")).toList());
    }

    @Test
    void processViewsDrawTheCourse() throws Exception {
        // After AutoNext the history holds apply and the current activity is approve.
        String activityInstId = newProcess();
        post("/bpm/custom/AutoNext", "activityInstId", activityInstId, "nextActivityDefId", "approve");
        // One path finds the instance from processInstId, the other from activityInstId; both must
        // draw the same course.
        assertEquals("申请>部门审批*", course(post("/bpm/porcesInst/ProcessView", "processInstId", column(activityInstId, "PROCESSINST_ID")), "ProcessViewMain"));
        assertEquals("申请>部门审批*", course(post("/bpm/custom/ProcessView", "activityInstId", activityInstId), "ProcessViewMain"));
    }

    @Test
    void upLoadViewWrapsThePanelInADialogWhenOneIsConfigured() throws Exception {
        // Borrows the DialogAnnotation of getSelectPerson so a MethodConfig can be built with a
        // dialog.
        DialogAnnotation dialog = PerformServiceImpl.class.getMethod("getSelectPerson", String.class, String.class, RouteToType.class).getAnnotation(DialogAnnotation.class);
        JSONObject withDialog = (JSONObject) JSON.toJSON(new UPLoadView(new EUModule("Attach"), new MethodConfig(null, dialog), new HashMap<>()));
        // With a dialog, the first child is a DialogComponent wrapping panel AttachMain, whose
        // first child holds the upload URL.
        JSONObject dialogComponent = withDialog.getJSONArray("children").getJSONObject(0);
        assertEquals("DialogComponent", dialogComponent.getString("key"));
        JSONObject panel = dialogComponent.getJSONArray("children").getJSONObject(0);
        assertEquals("AttachMain", panel.getString("alias"));
        assertEquals("/custom/bpm/AttachUPLoad", panel.getJSONArray("children").getJSONObject(0).getJSONObject("properties").getString("uploadUrl"));
        JSONArray withoutDialog = ((JSONObject) JSON.toJSON(new UPLoadView(new EUModule("Attach"), new MethodConfig(null, null), new HashMap<>()))).getJSONArray("children");
        // Without a dialog, the same panel is the module's first child directly.
        assertEquals(panel, withoutDialog.getJSONObject(0));
    }

    @Test
    void routeHandlersCarryTheirRouteType() {
        // FormTabs' menu bar names PerformServiceImpl as its only menu class.
        assertArrayEquals(new Class<?>[]{PerformServiceImpl.class}, FormTabs.class.getAnnotation(MenuBarMenu.class).menuClasses());
        Map<String, RouteToType> routeTypes = new HashMap<>();
        // getMethods also lists inherited public methods, and only those carrying RouteCustomMenu
        // are collected.
        for (Method method : PerformServiceImpl.class.getMethods()) {
            RouteCustomMenu menu = method.getAnnotation(RouteCustomMenu.class);
            if (menu != null) {
                routeTypes.put(method.getName(), menu.routeType());
            }
        }
        // Map equality requires exactly these thirteen handlers, each with its route type.
        assertEquals(Map.ofEntries(Map.entry("routeBack", RouteToType.RouteBack), Map.entry("tackBack", RouteToType.TackBack),
                Map.entry("getSelectPerson", RouteToType.SelectPersons), Map.entry("multiSelect", RouteToType.MultiSelect),
                Map.entry("reSend", RouteToType.ReSend), Map.entry("signReceive", RouteToType.SignReceive), Map.entry("endRead", RouteToType.EndRead),
                Map.entry("autoNext", RouteToType.AutoNext), Map.entry("multiRouteto", RouteToType.Multirouteto), Map.entry("routeTo", RouteToType.RouteTo),
                Map.entry("saveOnly", RouteToType.SaveOnly), Map.entry("routeToEnd", RouteToType.RouteToEnd), Map.entry("processView", RouteToType.View)), routeTypes);
    }
}
