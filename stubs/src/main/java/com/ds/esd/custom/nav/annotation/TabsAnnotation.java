// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.nav.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.ds.esd.custom.form.enums.CustomFormMenu;

@Retention(RetentionPolicy.RUNTIME)
public @interface TabsAnnotation {
    boolean autoReload() default true;

    CustomFormMenu[] bottombarMenu() default {};
}
