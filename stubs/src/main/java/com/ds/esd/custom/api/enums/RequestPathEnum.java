// Stands in for the platform's enum of that name.
package com.ds.esd.custom.api.enums;

public enum RequestPathEnum {
    treegridrow, ctx, form
}
