// Stands in for the platform's module view: the top component of a module.
package com.ds.esd.tool.ui.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.component.Component;
import com.ds.esd.tool.ui.component.dialog.DialogComponent;

import java.util.List;

public class ModuleComponent extends Component {
    protected EUModule euModule;
    protected DialogAnnotation dialogBean;

    @JSONField(serialize = false)
    public DialogComponent getDialogComponent() {
        return new DialogComponent();
    }

    @JSONField(serialize = false)
    public Component getTopComponentBox() {
        return getChildren().get(0);
    }

    public List<Component> getTopComponents(boolean fromBox) {
        return getTopComponentBox().getChildren();
    }
}
