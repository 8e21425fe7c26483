// Stands in for the platform's project, a row of ESD_PROJECT.
package com.ds.esd.client;

public class Project {
    private final String projectName;
    private final String versionName;

    Project(String projectName, String versionName) {
        this.projectName = projectName;
        this.versionName = versionName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getVersionName() {
        return versionName;
    }
}
