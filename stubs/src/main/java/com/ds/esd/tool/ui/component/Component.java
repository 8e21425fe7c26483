// Stands in for the platform's UI component: its type as key, an alias and its children.
package com.ds.esd.tool.ui.component;

import java.util.ArrayList;
import java.util.List;

public class Component {
    protected String alias;
    private final List<Component> children = new ArrayList<>();

    public String getKey() {
        return getClass().getSimpleName();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<Component> getChildren() {
        return children;
    }

    public void addChildren(Component... components) {
        children.addAll(List.of(components));
    }
}
