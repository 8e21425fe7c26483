// Stands in for the platform's module: a name and its view.
package com.ds.esd.tool.module;

import com.ds.esd.tool.ui.module.ModuleComponent;

public class EUModule {
    private final String name;
    private final ModuleComponent component = new ModuleComponent();

    public EUModule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ModuleComponent getComponent() {
        return component;
    }
}
