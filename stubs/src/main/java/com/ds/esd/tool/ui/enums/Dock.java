// Stands in for the platform's enum of that name.
package com.ds.esd.tool.ui.enums;

public enum Dock {
    fill
}
