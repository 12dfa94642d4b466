/*
 * Dagger factory that builds DynamicDetailBeanGreenDaoImpl from an Application provider. get asks
 * the provider each time and makes a fresh object, so two calls give two helpers over the same
 * database file; create wraps a provider, and newInstance builds straight from an Application with
 * no provider involved.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new DynamicDetailBeanGreenDaoImpl on every get.
 */
@DaggerGenerated
public final class DynamicDetailBeanGreenDaoImpl_Factory implements Factory<DynamicDetailBeanGreenDaoImpl> {
  private final Provider<Application> applicationProvider;

  public DynamicDetailBeanGreenDaoImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicDetailBeanGreenDaoImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static DynamicDetailBeanGreenDaoImpl_Factory create(Provider<Application> applicationProvider) {
    return new DynamicDetailBeanGreenDaoImpl_Factory(applicationProvider);
  }

  public static DynamicDetailBeanGreenDaoImpl newInstance(Application application) {
    return new DynamicDetailBeanGreenDaoImpl(application);
  }
}
