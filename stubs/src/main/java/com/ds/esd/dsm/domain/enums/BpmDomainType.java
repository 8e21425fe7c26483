// Stands in for the platform's enum of that name.
package com.ds.esd.dsm.domain.enums;

public enum BpmDomainType {
    route, right
}
