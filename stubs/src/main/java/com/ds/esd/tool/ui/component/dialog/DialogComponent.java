// Stands in for the platform's dialog.
package com.ds.esd.tool.ui.component.dialog;

import com.ds.esd.tool.ui.component.Component;

public class DialogComponent extends Component {
}
