/*
 * Checks person selection for routing. SelectPerson and performSelect give one entry per person
 * group, MultiSelect gives one tree per outgoing route, and the per-group handlers give org trees
 * pruned to the group's persons. tree flattens a node as id(child,child) so a whole tree compares
 * as one string. The last test builds PerformOrgTree directly to check the name filter.
 */
package com.ds.esd.bpm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ds.esd.bpm.custom.plugins.right.PerformOrgTree;
import com.ds.org.Org;
import com.ds.org.OrgManager;
import com.ds.server.OrgManagerFactory;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PerformersTest extends BpmTest {

    /**
     * Collects one key from each item, keeping order.
     */
    private List<Object> values(JSONArray items, String key) {
        return items.stream().map(item -> ((JSONObject) item).get(key)).toList();
    }

    // The tree as "id(child,child)".
    private String tree(JSONObject node) {
        // Recurses depth first: a node org with child tech, whose child is wangwu, gives
        // org(tech(wangwu)). A node with an empty sub gives just its id.
        JSONArray sub = node.getJSONArray("sub");
        return node.getString("id") + (sub.isEmpty() ? "" : "(" + String.join(",", sub.stream().map(child -> tree((JSONObject) child)).toList()) + ")");
    }

    @Test
    void selectPersonGivesOneTreeForEachGroup() throws Exception {
        JSONArray trees = post("/bpm/custom/SelectPerson", "activityInstId", "ai-running", "nextActivityDefId", "audit", "action", "RouteTo").getJSONArray("data");
        // The order is readers, performs, insteadSigns, and the second tree's tagVar names the top
        // org and its group.
        assertEquals(List.of("bpm.plugins.select.Readers", "bpm.plugins.select.Performs", "bpm.plugins.select.InsteadSigns"), values(trees, "className"));
        JSONObject tagVar = trees.getJSONObject(1).getJSONObject("tagVar");
        assertEquals("org", tagVar.getString("topOrgId"));
        assertEquals("performs", tagVar.getString("performGroup"));
        // A missing or unknown nextActivityDefId gives an empty list, not an error.
        assertTrue(post("/bpm/custom/SelectPerson", "activityInstId", "ai-running").getJSONArray("data").isEmpty());
        assertTrue(post("/bpm/custom/SelectPerson", "activityInstId", "ai-running", "nextActivityDefId", "nope").getJSONArray("data").isEmpty());
    }

    @Test
    void multiSelectGivesOneTreeForEachRoute() throws Exception {
        // A new process stands at apply, whose routes lead to approve and audit in that order.
        JSONArray trees = post("/bpm/custom/MultiSelect", "activityInstId", newProcess(), "action", "MultiSelect").getJSONArray("data");
        assertEquals(List.of("approve", "audit"), values(trees, "id"));
        assertEquals(List.of("部门审批", "财务审核"), values(trees, "caption"));
        assertEquals("bpm.plugins.select.performSelect", trees.getJSONObject(0).getString("className"));
        // An empty activityInstId gives an empty list.
        assertTrue(post("/bpm/custom/MultiSelect", "activityInstId", "").getJSONArray("data").isEmpty());
    }

    @Test
    void performSelectGivesOneTabForEachGroup() throws Exception {
        // The tab ids are the group names, in the same order SelectPerson uses.
        JSONArray tabs = post("/bpm/plugins/select/performSelect", "activityInstId", "ai-running", "nextActivityDefId", "approve").getJSONArray("data");
        assertEquals(List.of("readers", "performs", "insteadSigns"), values(tabs, "id"));
        // An unknown target activity gives no tabs.
        assertTrue(post("/bpm/plugins/select/performSelect", "nextActivityDefId", "nope").getJSONArray("data").isEmpty());
    }

    private String orgTree(String handler, String nextActivityDefId, String performGroup) throws Exception {
        // Every handler is asked from top org org, and only the first data node is compared.
        return tree(post("/bpm/plugins/select/" + handler, "nextActivityDefId", nextActivityDefId, "performGroup", performGroup, "topOrgId", "org")
                .getJSONArray("data").getJSONObject(0));
    }

    @Test
    void orgTreeHoldsOnlyThePathsToTheGroupsPersons() throws Exception {
        // Only orgs on a path to a group member appear: wangwu sits in tech, zhangsan in its child
        // dev, and lisi in fin.
        assertEquals("org(tech(wangwu,dev(zhangsan)))", orgTree("Performs", "approve", "performs"));
        assertEquals("org(fin(lisi))", orgTree("Readers", "approve", "readers"));
        assertEquals("org(tech(wangwu))", orgTree("InsteadSigns", "approve", "insteadSigns"));
        // audit gives just the root, so it has no instead-sign persons to show.
        assertEquals("org", orgTree("InsteadSigns", "audit", "insteadSigns"));
    }

    @Test
    void namePatternMatchesNameOrPinyinIgnoringCase() throws Exception {
        // PerformOrgTree is built directly on org dev with zhangsan as the only person.
        OrgManager orgs = OrgManagerFactory.getOrgManager();
        Org dev = orgs.getOrgByID("dev");
        // null and "" match everyone. "张" matches the name, and "ZHANGSAN" and "sAn" match the
        // pinyin whatever the case; the pattern is the assertion's message on failure.
        for (String pattern : new String[]{null, "", "张", "ZHANGSAN", "sAn"}) {
            assertEquals(1, new PerformOrgTree(dev, List.of(orgs.getPersonByID("zhangsan")), List.of(), true, pattern).getSub().size(), pattern);
        }
        // A pattern that fits neither name nor pinyin leaves dev with no children.
        assertTrue(new PerformOrgTree(dev, List.of(orgs.getPersonByID("zhangsan")), List.of(), true, "lisi").getSub().isEmpty());
    }
}
