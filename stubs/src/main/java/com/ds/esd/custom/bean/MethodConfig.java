// Stands in for the platform's method configuration, read from a handler's annotations.
package com.ds.esd.custom.bean;

import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;

public class MethodConfig {
    private final ModuleAnnotation moduleBean;
    private final DialogAnnotation dialogBean;

    public MethodConfig(ModuleAnnotation moduleBean, DialogAnnotation dialogBean) {
        this.moduleBean = moduleBean;
        this.dialogBean = dialogBean;
    }

    public ModuleAnnotation getModuleBean() {
        return moduleBean;
    }

    public DialogAnnotation getDialogBean() {
        return dialogBean;
    }
}
