// Stands in for the platform's annotation of that name.
package com.ds.esd.dsm.domain.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.ds.esd.dsm.domain.enums.BpmDomainType;

@Retention(RetentionPolicy.RUNTIME)
public @interface BpmDomain {
    BpmDomainType type();
}
