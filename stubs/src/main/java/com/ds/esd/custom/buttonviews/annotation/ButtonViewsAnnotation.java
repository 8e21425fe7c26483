// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.buttonviews.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.ds.esd.tool.ui.enums.BarLocationType;
import com.ds.esd.tool.ui.enums.VAlignType;

@Retention(RetentionPolicy.RUNTIME)
public @interface ButtonViewsAnnotation {
    BarLocationType barLocation() default BarLocationType.left;

    VAlignType barVAlign() default VAlignType.top;

    boolean autoReload() default true;
}
