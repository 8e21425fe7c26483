// Stands in for the platform client: projects from ESD_PROJECT, the space of jds.systemCode, and table modules
// built from the DSM tables.
package com.ds.esd.client;

import com.ds.common.JDSException;
import com.ds.common.database.dao.DBMap;
import com.ds.esd.dsm.DSMFactory;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.component.block.BlockPanelComponent;
import com.ds.esd.tool.ui.component.form.InputComponent;
import com.ds.esd.tool.ui.enums.Dock;
import com.ds.server.JDSServer;

import java.util.List;
import java.util.Map;

public class ESDClient {
    private final JDSServer server;

    ESDClient(JDSServer server) {
        this.server = server;
    }

    public Project getProjectById(String projectId) throws JDSException {
        return find("PROJECT_ID", projectId);
    }

    public ProjectVersion getProjectVersionByName(String projectName) throws JDSException {
        return find("PROJECT_NAME", projectName);
    }

    private ProjectVersion find(String column, String value) throws JDSException {
        List<Map<String, Object>> rows = server.getJdbc().queryForList("SELECT * FROM ESD_PROJECT WHERE " + column + " = ?", value);
        if (rows.isEmpty()) {
            throw new JDSException("project not found: " + value);
        }
        return new ProjectVersion((String) rows.get(0).get("PROJECT_NAME"), (String) rows.get(0).get("VERSION_NAME"));
    }

    public Space getSpace() {
        return new Space();
    }

    // One field component for each column of the table, carrying its value from the map.
    public EUModule createTableModule(String versionName, String tableName, DBMap dbMap, String viewInstId) throws JDSException {
        EUModule module = new EUModule(tableName);
        BlockPanelComponent box = new BlockPanelComponent(Dock.fill, tableName);
        for (String column : DSMFactory.getInstance().getRepositoryManager().getTableProxyByName(tableName, viewInstId).getColumns()) {
            box.addChildren(new InputComponent(column, dbMap == null ? null : dbMap.get(column)));
        }
        module.getComponent().addChildren(box);
        return module;
    }

    public class Space {
        public String getName() {
            return server.getSystemCode();
        }
    }
}
