/*
 * Serves the performer selection views as POST endpoints. performSelect returns one
 * MultiActivityTree tab per perform group, and those tabs carry the ids that the Readers, Performs
 * and InsteadSigns endpoints take back. Each of those three endpoints calls getOrgTree. getOrgTree
 * reads the next activity's right settings, picks the person list for the requested group, and
 * builds one PerformOrgTree rooted at the top org. getAllOrg supplies the orgs that tree may
 * descend into.
 */
package com.ds.esd.bpm.custom.plugins.right;

import com.alibaba.fastjson.annotation.JSONField;
import com.ds.bpm.client.ActivityDef;
import com.ds.bpm.client.ActivityDefRight;
import com.ds.bpm.client.RouteToType;
import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.bpm.enums.right.PerformGroupEnums;
import com.ds.config.TreeListResultModel;
import com.ds.esd.custom.annotation.TreeViewAnnotation;
import com.ds.esd.custom.api.annotation.APIEventAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.custom.nav.tab.buttonviews.NavButtonViewsViewAnnotation;
import com.ds.esd.dsm.domain.annotation.BpmDomain;
import com.ds.esd.dsm.domain.enums.BpmDomainType;
import com.ds.jds.core.esb.EsbUtil;
import com.ds.org.Org;
import com.ds.org.OrgNotFoundException;
import com.ds.org.Person;
import com.ds.server.OrgManagerFactory;
import com.ds.web.annotation.Aggregation;
import com.ds.web.annotation.AggregationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/bpm/plugins/select/")
@BpmDomain(type = BpmDomainType.right)
@Aggregation(type = AggregationType.customDomain)
public class PerformTreeService {

    @NavButtonViewsViewAnnotation
    @ModuleAnnotation(dynLoad = true)
    @APIEventAnnotation
    @RequestMapping(method = {RequestMethod.POST}, value = {"performSelect"})
    @ResponseBody
    public TreeListResultModel<List<MultiActivityTree>> performSelect(String activityInstId,
                                                                      String nextActivityDefId, RouteToType action) {

        TreeListResultModel<List<MultiActivityTree>> performTree = new TreeListResultModel<List<MultiActivityTree>>();

        List<MultiActivityTree> activityTrees = new ArrayList<MultiActivityTree>();

        // If getActivityDef throws, the exception is printed and a result with an empty tab list
        // is still returned.
        try {
            ActivityDef activityDef = getClient().getActivityDef(nextActivityDefId);

            // Creates one tab per PerformGroupEnums constant, in declaration order, all sharing
            // the same instance id, definition and action.
            for (PerformGroupEnums performGroup : PerformGroupEnums.values()) {
                MultiActivityTree activityTree = new MultiActivityTree(performGroup, activityInstId, activityDef,
                        action);
                activityTrees.add(activityTree);
            }
        } catch (BPMException e) {
            e.printStackTrace();
        }

        performTree.setData(activityTrees);

        return performTree;

    }

    /**
     * The three tree endpoints differ only in their path; the performGroup argument, not the path,
     * chooses the person list.
     */
    @TreeViewAnnotation
    @ModuleAnnotation(dynLoad = true)
    @APIEventAnnotation
    @RequestMapping(method = {RequestMethod.POST}, value = {"Readers"})
    @ResponseBody
    public TreeListResultModel<List<PerformOrgTree>> getReaders(String activityInstId,
                                                                String nextActivityDefId, PerformGroupEnums performGroup, String topOrgId) {
        return getOrgTree(activityInstId, nextActivityDefId, performGroup, topOrgId);
    }

    @TreeViewAnnotation
    @ModuleAnnotation(dynLoad = true)
    @APIEventAnnotation
    @RequestMapping(method = {RequestMethod.POST}, value = {"Performs"})
    @ResponseBody
    public TreeListResultModel<List<PerformOrgTree>> getPerforms(String activityInstId,
                                                                 String nextActivityDefId, PerformGroupEnums performGroup, String topOrgId) {
        return getOrgTree(activityInstId, nextActivityDefId, performGroup, topOrgId);
    }

    @TreeViewAnnotation
    @ModuleAnnotation(dynLoad = true)
    @APIEventAnnotation
    @RequestMapping(method = {RequestMethod.POST}, value = {"InsteadSigns"})
    @ResponseBody
    public TreeListResultModel<List<PerformOrgTree>> getInsteadSignsTree(String activityInstId,
                                                                         String nextActivityDefId, PerformGroupEnums performGroup, String topOrgId) {
        return getOrgTree(activityInstId, nextActivityDefId, performGroup, topOrgId);
    }

    private TreeListResultModel<List<PerformOrgTree>> getOrgTree(String activityInstId,
                                                                 String nextActivityDefId, PerformGroupEnums performGroup, String topOrgId) {
        TreeListResultModel<List<PerformOrgTree>> orgTreeResultModule = new TreeListResultModel<List<PerformOrgTree>>();

        List<PerformOrgTree> orgTrees = new ArrayList<PerformOrgTree>();
        ActivityDef activityDef = null;
        try {
            activityDef = getClient().getActivityDef(nextActivityDefId);
            ActivityDefRight activityDefRight = activityDef.getRightAttribute();
            // A group outside the three handled cases keeps this list empty, so the tree holds
            // only the top org.
            List<Person> personList = new ArrayList<Person>();

            Org topOrg = getTopOrg(topOrgId);

            switch (performGroup) {
                case readers:
                    personList = activityDefRight.getReaderPersons();
                    break;
                case performs:
                    personList = activityDefRight.getPerFormPersons();
                    break;
                case insteadSigns:
                    personList = activityDefRight.getInsteadSignPersons();
                    break;
                default:
                    break;
            }

            // A null pattern shows every listed person. For example, if reader P sits in org C
            // under B under top org A, getAllOrg yields C, B, A and A's parent, so the tree
            // descends from A to B to C and shows P.
            PerformOrgTree orgTree = new PerformOrgTree(topOrg, personList, getAllOrg(personList, topOrgId), true, null);

            orgTrees.add(orgTree);
            orgTreeResultModule.setData(orgTrees);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return orgTreeResultModule;
    }

    /**
     * Orgs are keyed by id, so an org shared by several people is kept once. The order of the
     * result follows the HashMap and is not defined.
     */
    private List<Org> getAllOrg(List<Person> personList, String topOrgId) {
        Map orgMap = new HashMap();
        List<Org> allOrgs = new ArrayList<Org>();
        for (int i = 0; i < personList.size(); i++) {
            Person person = personList.get(i);
            List<Org> orgs = person.getOrgList();
            if (orgs != null) {
                for (Org org : orgs) {
                    // Already stored orgs are skipped, so a chain shared by several people is not
                    // walked twice.
                    if (!orgMap.containsKey(org.getOrgId())) {
                        addOrg(orgMap, org, topOrgId);
                    }

                }
            }

        }
        allOrgs.addAll(orgMap.values());
        return allOrgs;
    }

    @JSONField(serialize = false)
    private Org getTopOrg(String topOrgId) throws OrgNotFoundException {
        return OrgManagerFactory.getOrgManager().getOrgByID(topOrgId);
    }

    // adds the org and its ancestors to the map
    private Map<String, Org> addOrg(Map<String, Org> map, Org org, String topOrgId) {
        // Walks upward, storing each org. The walk stops at a parent already in the map, or at the
        // top org, whose parent is stored without going further. If the top org never appears in
        // the chain, the walk runs to the root. The map passed in is changed in place.
        if (org != null) {
            map.put(org.getOrgId(), org);
            Org parent = org.getParent();
            if (parent != null) {
                // With top org A under R, reaching A stores A and then R, and stops there, so R's
                // own parents are not added.
                if (topOrgId != null && org.getOrgId().equals(topOrgId)) {
                    map.put(parent.getOrgId(), parent);
                } else if (!map.containsKey(parent.getOrgId())) {
                    addOrg(map, parent, topOrgId);
                }


            }
        }


        return map;
    }

    /**
     * Resolves the workflow client from $BPMC on every call, and is kept out of fastjson
     * serialization.
     */
    @JSONField(serialize = false)
    public WorkflowClientService getClient() {
        return (WorkflowClientService) EsbUtil.parExpression("$BPMC");
    }

}
