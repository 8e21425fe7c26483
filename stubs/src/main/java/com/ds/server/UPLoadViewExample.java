// Stands in for the platform opening the attachment module: builds UPLoadView for a module named "Attach",
// once with a dialog configured and once without, and prints each as JSON.
package com.ds.server;

import com.alibaba.fastjson.JSON;
import com.ds.esd.bpm.custom.plugins.attachment.UPLoadView;
import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.custom.bean.MethodConfig;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.tool.module.EUModule;

import java.util.HashMap;

public class UPLoadViewExample {

    @ModuleAnnotation(caption = "附件")
    @DialogAnnotation
    public void attach() {
    }

    public static void main(String[] args) throws NoSuchMethodException {
        ModuleAnnotation module = UPLoadViewExample.class.getMethod("attach").getAnnotation(ModuleAnnotation.class);
        DialogAnnotation dialog = UPLoadViewExample.class.getMethod("attach").getAnnotation(DialogAnnotation.class);
        System.out.println(JSON.toJSONString(new UPLoadView(new EUModule("Attach"), new MethodConfig(module, dialog), new HashMap<>())));
        System.out.println(JSON.toJSONString(new UPLoadView(new EUModule("Attach"), new MethodConfig(module, null), new HashMap<>())));
    }
}
