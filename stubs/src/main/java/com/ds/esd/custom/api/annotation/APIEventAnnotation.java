// Stands in for the platform's annotation of that name.
package com.ds.esd.custom.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.ds.esd.custom.api.enums.CustomCallBack;
import com.ds.esd.custom.api.enums.RequestPathEnum;
import com.ds.esd.custom.api.enums.ResponsePathEnum;
import com.ds.esd.custom.enums.CustomMenuItem;

@Retention(RetentionPolicy.RUNTIME)
public @interface APIEventAnnotation {
    boolean autoRun() default false;

    boolean isAllform() default false;

    CustomMenuItem[] bindMenu() default {};

    RequestPathEnum[] customRequestData() default {};

    ResponsePathEnum[] customResponseData() default {};

    CustomCallBack[] callback() default {};
}
