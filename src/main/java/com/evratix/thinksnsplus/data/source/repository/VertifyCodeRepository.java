/*
 * Holds the injected ServiceManager in a protected field for subclasses; the class itself makes no
 * calls.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import javax.inject.Inject;

/**
 * Verification codes sent to a phone or mail address.
 */
public class VertifyCodeRepository {

    protected final ServiceManager mServiceManager;

    @Inject
    public VertifyCodeRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }
}
