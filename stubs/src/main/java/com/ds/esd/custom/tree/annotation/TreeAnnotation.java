// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.tree.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.ds.esd.tool.ui.enums.SelModeType;

@Retention(RetentionPolicy.RUNTIME)
public @interface TreeAnnotation {
    String caption() default "";

    boolean heplBar() default false;

    SelModeType selMode() default SelModeType.singlecheckbox;
}
