// Stands in for the platform's org service factory.
package com.ds.server;

import com.ds.org.OrgManager;

public class OrgManagerFactory {
    private static OrgManager orgManager;

    public static synchronized OrgManager getOrgManager() {
        if (orgManager == null) {
            orgManager = new OrgManager(JDSServer.getInstance().getJdbc());
        }
        return orgManager;
    }
}
