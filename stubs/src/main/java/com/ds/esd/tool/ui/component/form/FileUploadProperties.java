// Stands in for the platform's upload widget properties.
package com.ds.esd.tool.ui.component.form;

import com.ds.esd.tool.ui.enums.Dock;

public class FileUploadProperties {
    private boolean prepareFormData;
    private Dock dock;
    private String uploadUrl;

    public boolean isPrepareFormData() {
        return prepareFormData;
    }

    public void setPrepareFormData(boolean prepareFormData) {
        this.prepareFormData = prepareFormData;
    }

    public Dock getDock() {
        return dock;
    }

    public void setDock(Dock dock) {
        this.dock = dock;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
