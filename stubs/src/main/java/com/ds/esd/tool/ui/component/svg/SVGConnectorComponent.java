// Stands in for the platform's SVG line from one node to another.
package com.ds.esd.tool.ui.component.svg;

import com.ds.esd.tool.ui.component.Component;

public class SVGConnectorComponent extends Component {
    private final String from;
    private final String to;

    public SVGConnectorComponent(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
