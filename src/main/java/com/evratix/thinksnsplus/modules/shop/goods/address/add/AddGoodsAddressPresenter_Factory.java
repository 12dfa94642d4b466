/*
 * Creates AddGoodsAddressPresenter instances: get builds the presenter from the view provider,
 * then sets Application, runs setup and sets the repository. The address component wraps this
 * factory in DoubleCheck, so there get runs only once per component, while the factory on its own
 * returns a new presenter on every call.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddGoodsAddressPresenter_Factory implements Factory<AddGoodsAddressPresenter> {
  public final Provider<AddGoodsAddressContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> repositoryProvider;

  public AddGoodsAddressPresenter_Factory(Provider<AddGoodsAddressContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddGoodsAddressPresenter get() {
    // Only the view goes through the constructor; the other two providers are read after
    // construction, Application first and repository last, with setup between them.
    AddGoodsAddressPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AddGoodsAddressPresenter_Factory create(
      Provider<AddGoodsAddressContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    return new AddGoodsAddressPresenter_Factory(contractViewProvider, applicationProvider, repositoryProvider);
  }

  /**
   * Plain construction with no member steps; use get for a ready presenter.
   */
  public static AddGoodsAddressPresenter newInstance(AddGoodsAddressContract.View contractView) {
    return new AddGoodsAddressPresenter(contractView);
  }
}
