// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GridViewAnnotation {
    String editorPath() default "";
}
