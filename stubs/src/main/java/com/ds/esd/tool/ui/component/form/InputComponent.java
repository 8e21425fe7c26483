// Stands in for the platform's field component: one column of a table and its value.
package com.ds.esd.tool.ui.component.form;

import com.ds.esd.tool.ui.component.Component;

public class InputComponent extends Component {
    private final Object value;

    public InputComponent(String alias, Object value) {
        this.alias = alias;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
