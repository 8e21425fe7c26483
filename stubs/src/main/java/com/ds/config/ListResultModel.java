// Stands in for the platform's list result model, with the row count.
package com.ds.config;

public class ListResultModel<T> extends ResultModel<T> {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
