/*
 * Builds a ShoppingCartPresenter. get constructs it with the contract view, then sets the
 * Application, runs injectSetup, and sets the dynamic and shop repositories. Each get queries
 * every provider once and returns a fresh presenter. DaggerShoppingCartComponent wraps this
 * factory in DoubleCheck, so it runs once per component.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
  public final Provider<ShoppingCartContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public ShoppingCartPresenter_Factory(
      Provider<ShoppingCartContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public ShoppingCartPresenter get() {
    // The view is fetched first; if it throws, no other provider is queried.
    ShoppingCartPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // Runs after the Application and before either repository is set. It is passed only the
    // instance.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // The shop repository is the presenter's own field. It is set last, through the static setter
    // in ShoppingCartPresenter_MembersInjector.
    ShoppingCartPresenter_MembersInjector.injectMShopRepository(instance, shopRepositoryProvider.get());
    return instance;
  }

  public static ShoppingCartPresenter_Factory create(
      Provider<ShoppingCartContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShoppingCartPresenter_Factory(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider);
  }

  /**
   * Constructs the presenter with the view only. The returned presenter has no Application or
   * repositories set.
   */
  public static ShoppingCartPresenter newInstance(ShoppingCartContract.View rootView) {
    return new ShoppingCartPresenter(rootView);
  }
}
