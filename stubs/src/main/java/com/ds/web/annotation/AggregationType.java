// Stands in for the platform's enum of that name.
package com.ds.web.annotation;

public enum AggregationType {
    customDomain, menu
}
