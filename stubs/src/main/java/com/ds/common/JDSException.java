// Stands in for the platform's checked exception.
package com.ds.common;

public class JDSException extends Exception {
    public JDSException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return 0;
    }
}
