// Stands in for the workflow engine's exception.
package com.ds.bpm.engine;

import com.ds.common.JDSException;

public class BPMException extends JDSException {
    public BPMException(String message) {
        super(message);
    }
}
