// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.module.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleAnnotation {
    String caption() default "";

    String imageClass() default "";

    String name() default "";

    String width() default "";

    boolean cache() default true;

    boolean dynLoad() default false;
}
