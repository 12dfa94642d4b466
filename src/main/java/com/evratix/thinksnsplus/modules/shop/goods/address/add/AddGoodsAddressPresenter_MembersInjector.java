/*
 * Sets the inherited Application, setup step and repository on an AddGoodsAddressPresenter that
 * already exists, without constructing it or supplying its view. The steps and their order match
 * AddGoodsAddressPresenter_Factory.get.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AddGoodsAddressPresenter_MembersInjector implements MembersInjector<AddGoodsAddressPresenter> {
  /**
   * Both providers are stored as given and read on each injectMembers call, not at construction.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> repositoryProvider;

  public AddGoodsAddressPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddGoodsAddressPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    return new AddGoodsAddressPresenter_MembersInjector(applicationProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(AddGoodsAddressPresenter instance) {
    // Same three steps in the same order as the factory's get; changing one path without the other
    // makes the two produce differently prepared presenters.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, repositoryProvider.get());
  }
}
