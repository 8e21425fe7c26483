// Stands in for the platform's error model of a list, with the error's code and message.
package com.ds.config;

public class ErrorListResultModel<T> extends ListResultModel<T> {
    private int errcode;
    private String errdes;

    @Override
    public int getRequestStatus() {
        return -1;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setErrdes(String errdes) {
        this.errdes = errdes;
    }
}
