// Stands in for the org service's exception for an unknown org.
package com.ds.org;

import com.ds.common.JDSException;

public class OrgNotFoundException extends JDSException {
    public OrgNotFoundException(String message) {
        super(message);
    }
}
