// Stands in for the platform's project version.
package com.ds.esd.client;

public class ProjectVersion extends Project {
    ProjectVersion(String projectName, String versionName) {
        super(projectName, versionName);
    }
}
