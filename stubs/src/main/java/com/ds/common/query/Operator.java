// Stands in for the platform's enum of that name.
package com.ds.common.query;

public enum Operator {
    EQUALS, IN
}
