// Stands in for the platform's annotation of that name.
package com.ds.enums.db;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MethodChinaName {
    String cname() default "";

    String imageClass() default "";
}
