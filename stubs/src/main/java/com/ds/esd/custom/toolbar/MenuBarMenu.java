// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.toolbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MenuBarMenu {
    Class<?>[] menuClasses() default {};
}
