// Stands in for the platform's SVG node: a captioned rectangle at its place in a row of steps.
package com.ds.esd.tool.ui.component.svg;

import com.ds.esd.tool.ui.component.Component;

public class SVGRectComponent extends Component {
    private final String caption;
    private final int x;
    private final boolean current;

    public SVGRectComponent(String alias, String caption, int index, boolean current) {
        this.alias = alias;
        this.caption = caption;
        this.x = 40 + 160 * index;
        this.current = current;
    }

    public String getCaption() {
        return caption;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return 40;
    }

    public boolean isCurrent() {
        return current;
    }
}
