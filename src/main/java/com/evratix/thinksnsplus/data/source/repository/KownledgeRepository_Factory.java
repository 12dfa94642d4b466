/*
 * Dagger factory for KownledgeRepository: each get pulls a ServiceManager from the provider and
 * builds a new repository holding that manager's KownledgeClient. create wraps a provider, while
 * newInstance builds straight from a ServiceManager with no provider involved.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new KownledgeRepository on every get.
 */
@DaggerGenerated
public final class KownledgeRepository_Factory implements Factory<KownledgeRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public KownledgeRepository_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public KownledgeRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static KownledgeRepository_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new KownledgeRepository_Factory(serviceManagerProvider);
  }

  public static KownledgeRepository newInstance(ServiceManager serviceManager) {
    return new KownledgeRepository(serviceManager);
  }
}
