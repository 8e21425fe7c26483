// Stands in for the platform's upload widget.
package com.ds.esd.tool.ui.component.form;

import com.ds.esd.tool.ui.component.Component;

public class FileUploadComponent extends Component {
    private FileUploadProperties properties;

    public FileUploadProperties getProperties() {
        return properties;
    }

    public void setProperties(FileUploadProperties properties) {
        this.properties = properties;
    }
}
