/*
 * Dagger factory that builds GoodsCategoriesBeanGreenDaoImpl from an Application provider. Each
 * get asks the provider again and returns a new object, though all of them read and write the same
 * preferences file; create wraps a provider and newInstance takes an Application directly.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GoodsCategoriesBeanGreenDaoImpl on every get.
 */
@DaggerGenerated
public final class GoodsCategoriesBeanGreenDaoImpl_Factory implements Factory<GoodsCategoriesBeanGreenDaoImpl> {
  private final Provider<Application> applicationProvider;

  public GoodsCategoriesBeanGreenDaoImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoodsCategoriesBeanGreenDaoImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static GoodsCategoriesBeanGreenDaoImpl_Factory create(Provider<Application> applicationProvider) {
    return new GoodsCategoriesBeanGreenDaoImpl_Factory(applicationProvider);
  }

  public static GoodsCategoriesBeanGreenDaoImpl newInstance(Application application) {
    return new GoodsCategoriesBeanGreenDaoImpl(application);
  }
}
