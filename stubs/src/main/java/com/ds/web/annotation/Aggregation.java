// Stands in for the platform's annotation of that name.
package com.ds.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Aggregation {
    AggregationType type();
}
