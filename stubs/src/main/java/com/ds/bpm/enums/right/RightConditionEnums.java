// Stands in for the platform's enum of that name.
package com.ds.bpm.enums.right;

public enum RightConditionEnums {
    CONDITION_COMPLETEDWORK
}
