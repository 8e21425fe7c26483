// Stands in for the org service's person; one instance per person.
package com.ds.org;

import java.util.ArrayList;
import java.util.List;

public class Person {
    private final String id;
    private final String name;
    final List<Org> orgList = new ArrayList<>();

    Person(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Org> getOrgList() {
        return orgList;
    }
}
