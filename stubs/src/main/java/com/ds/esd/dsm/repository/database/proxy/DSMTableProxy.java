// Stands in for the platform's DSM table proxy, a row of DSM_TABLE.
package com.ds.esd.dsm.repository.database.proxy;

import java.util.Map;

public class DSMTableProxy {
    private final Map<String, Object> row;

    public DSMTableProxy(Map<String, Object> row) {
        this.row = row;
    }

    public String getTableName() {
        return (String) row.get("TABLE_NAME");
    }

    public String getCnname() {
        return (String) row.get("CNNAME");
    }

    public String getConfigKey() {
        return (String) row.get("CONFIG_KEY");
    }

    public String getFieldName() {
        return (String) row.get("FIELD_NAME");
    }

    public String[] getColumns() {
        return ((String) row.get("COLUMNS")).split(";");
    }
}
