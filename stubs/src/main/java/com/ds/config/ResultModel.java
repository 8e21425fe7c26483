// Stands in for the platform's result model; requestStatus 0 marks a success, -1 an error.
package com.ds.config;

public class ResultModel<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getRequestStatus() {
        return 0;
    }
}
