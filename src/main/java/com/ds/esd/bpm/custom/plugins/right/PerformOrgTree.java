/*
 * Builds a single checkbox tree of an org hierarchy, limited to given people and orgs. The org
 * constructor adds a leaf for each member who is in the person list and matches the name pattern,
 * then recurses into the child orgs that are in the org list. A child org is only entered when it
 * is listed. So every org on the path from the root down to a person's org must be in the org
 * list, or that person never shows up.
 */
package com.ds.esd.bpm.custom.plugins.right;

import com.ds.common.util.CnToSpell;
import com.ds.esd.custom.tree.annotation.TreeAnnotation;
import com.ds.esd.tool.ui.component.list.TreeListItem;
import com.ds.esd.tool.ui.enums.SelModeType;
import com.ds.org.Org;
import com.ds.org.Person;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

@TreeAnnotation(
        heplBar = true,
        caption = "选择人员",
        selMode = SelModeType.singlecheckbox
)
public class PerformOrgTree extends TreeListItem {

    public PerformOrgTree(Org org, List<Person> persons, List<Org> orgs, boolean hasPerson, String pattern) {
        this.setId(org.getOrgId());
        this.setCaption(caption);
        this.caption = org.getName();
        this.setId(org.getOrgId());
        this.imageClass = "bpmfont bpm-gongzuoliu-moxing";
        this.setIniFold(false);
        this.tagVar = new HashMap();
        this.tagVar.put("orgId", org.getOrgId());
        if (org.getPersonList() != null && org.getPersonList().size() > 0) {
            for (Person person : org.getPersonList()) {
                if (pattern(pattern, person)) {
                    // Membership is tested with List.contains, so it depends on how Person.equals
                    // is defined.
                    if (persons.contains(person)) {
                        this.addChild(new PerformOrgTree(person));
                    }
                }
            }
        }


        List<Org> list = org.getChildrenList();

        // Collections.sort sorts the child list in place by Org's natural ordering before the
        // children are added.
        Collections.sort(list);

        if (list.size() > 0) {
            for (Org childorg : org.getChildrenList()) {
                if (orgs.contains(childorg)) {
                    this.addChild(new PerformOrgTree(childorg, persons, orgs, hasPerson, pattern));
                }
            }
        }

    }

    /**
     * A null or empty pattern matches everyone. Otherwise the pattern is compiled
     * case-insensitively on every call and searched for anywhere in the name or in
     * CnToSpell.getFullSpell of the name, so li matches a name containing Li. A malformed regex
     * throws PatternSyntaxException.
     */
    private boolean pattern(String pattern, Person person) {
        if (pattern != null && !pattern.equals("")) {
            java.util.regex.Pattern p = java.util.regex.Pattern.compile(pattern,
                    java.util.regex.Pattern.CASE_INSENSITIVE);
            Matcher namematcher = p.matcher(person.getName());
            Matcher spellmatcher = p.matcher(CnToSpell.getFullSpell(person.getName()));
            if (namematcher.find()
                    || spellmatcher.find()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Leaf node for one person, tagged with personId where org nodes carry orgId.
     */
    public PerformOrgTree(Person person) {

        this.caption = person.getName();
        this.setId(person.getID());
        this.setIniFold(false);
        this.setImageClass("bpmfont bpmgongzuoliu");
        this.tagVar = new HashMap();
        this.tagVar.put("personId", person.getID());
    }

}
