// Stands in for the platform's panel.
package com.ds.esd.tool.ui.component.block;

import com.ds.esd.tool.ui.component.Component;
import com.ds.esd.tool.ui.enums.Dock;

public class BlockPanelComponent extends Component {
    private final Dock dock;

    public BlockPanelComponent(Dock dock, String alias) {
        this.dock = dock;
        this.alias = alias;
    }

    public Dock getDock() {
        return dock;
    }
}
