// Stands in for the platform's enum of that name.
package com.ds.esd.custom.form.enums;

public enum CustomFormMenu {
    SubmitForm, Close
}
