// Stands in for the platform's tab item: a tree item with a name, a description, the class it opens and a tag.
package com.ds.esd.tool.ui.component.item;

import com.ds.esd.tool.ui.component.list.TreeListItem;

public class TabItem extends TreeListItem {
    protected String tag;
    private String name;
    private String desc;
    private String className;

    public TabItem(String id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    public TabItem(String id, String caption, String imageClass) {
        this(id, caption);
        this.imageClass = imageClass;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
