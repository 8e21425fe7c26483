// Stands in for the platform's enum of that name: the person groups of an activity's rights.
package com.ds.bpm.enums.right;

public enum PerformGroupEnums {
    readers("阅办人", "Readers"), performs("办理人", "Performs"), insteadSigns("代签人", "InsteadSigns");

    private final String name;
    private final String className;

    PerformGroupEnums(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getType() {
        return name();
    }

    public String getName() {
        return name;
    }

    public String getImageClass() {
        return "bpmfont bpmgongzuoliu";
    }

    public String getClassName() {
        return className;
    }
}
