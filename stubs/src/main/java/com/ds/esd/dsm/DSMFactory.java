// Stands in for the platform's DSM repository: table proxies from DSM_TABLE.
package com.ds.esd.dsm;

import com.ds.common.JDSException;
import com.ds.esd.dsm.repository.database.proxy.DSMTableProxy;
import com.ds.server.JDSServer;

import java.util.List;
import java.util.Map;

public class DSMFactory {

    public static DSMFactory getInstance() {
        return new DSMFactory();
    }

    public DSMFactory getRepositoryManager() {
        return this;
    }

    public DSMTableProxy getTableProxyByName(String tableName, String id) throws JDSException {
        List<Map<String, Object>> rows = JDSServer.getInstance().getJdbc().queryForList("SELECT * FROM DSM_TABLE WHERE TABLE_NAME = ?", tableName);
        if (rows.isEmpty()) {
            throw new JDSException("table not found: " + tableName);
        }
        return new DSMTableProxy(rows.get(0));
    }
}
