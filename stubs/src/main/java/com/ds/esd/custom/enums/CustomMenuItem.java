// Stands in for the platform's enum of that name.
package com.ds.esd.custom.enums;

public enum CustomMenuItem {
    index, editor, save
}
