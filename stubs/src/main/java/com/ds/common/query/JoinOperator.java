// Stands in for the platform's enum of that name.
package com.ds.common.query;

public enum JoinOperator {
    JOIN_AND, JOIN_OR
}
