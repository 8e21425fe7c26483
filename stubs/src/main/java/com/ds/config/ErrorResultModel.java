// Stands in for the platform's error model.
package com.ds.config;

public class ErrorResultModel<T> extends ResultModel<T> {
    @Override
    public int getRequestStatus() {
        return -1;
    }
}
