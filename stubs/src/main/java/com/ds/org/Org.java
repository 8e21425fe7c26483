// Stands in for the org service's org; one instance per org, ordered by name.
package com.ds.org;

import java.util.ArrayList;
import java.util.List;

public class Org implements Comparable<Org> {
    private final String orgId;
    private final String name;
    Org parent;
    final List<Org> childrenList = new ArrayList<>();
    final List<Person> personList = new ArrayList<>();

    Org(String orgId, String name) {
        this.orgId = orgId;
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getName() {
        return name;
    }

    public Org getParent() {
        return parent;
    }

    public List<Org> getChildrenList() {
        return childrenList;
    }

    public List<Person> getPersonList() {
        return personList;
    }

    @Override
    public int compareTo(Org other) {
        return name.compareTo(other.name);
    }
}
