// Stands in for the platform's tree item: id, caption, image, tag vars and children.
package com.ds.esd.tool.ui.component.list;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeListItem {
    protected String id;
    protected String caption;
    protected String imageClass;
    protected Map<String, Object> tagVar = new LinkedHashMap<>();
    private Boolean iniFold;
    private final List<TreeListItem> sub = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getImageClass() {
        return imageClass;
    }

    public void setImageClass(String imageClass) {
        this.imageClass = imageClass;
    }

    public Map<String, Object> getTagVar() {
        return tagVar;
    }

    public void addTagVar(String name, Object value) {
        tagVar.put(name, value);
    }

    public Boolean getIniFold() {
        return iniFold;
    }

    public void setIniFold(Boolean iniFold) {
        this.iniFold = iniFold;
    }

    public List<TreeListItem> getSub() {
        return sub;
    }

    public void addChild(TreeListItem child) {
        sub.add(child);
    }
}
