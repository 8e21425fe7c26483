// Stands in for the platform's client factory.
package com.ds.esd.client;

import com.ds.server.JDSServer;

public class ESDFacrory {
    public static ESDClient getESDClient() {
        return new ESDClient(JDSServer.getInstance());
    }
}
