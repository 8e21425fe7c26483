// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CustomAnnotation {
    String caption() default "";

    String imageClass() default "";

    boolean uid() default false;

    boolean hidden() default false;
}
