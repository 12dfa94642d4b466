/*
 * Builds a fully set-up ShoppingCartOrderPresenter each time get is called. It first constructs
 * the presenter around the view, then fills its inherited fields and its own ShopRepository from
 * the providers given at creation. DaggerShoppingCartOrderComponent wraps this factory in
 * DoubleCheck, so there get runs at most once per component.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ShoppingCartOrderPresenter_Factory implements Factory<ShoppingCartOrderPresenter> {
  public final Provider<ShoppingCartOrderContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public ShoppingCartOrderPresenter_Factory(
      Provider<ShoppingCartOrderContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public ShoppingCartOrderPresenter get() {
    // Only the view goes to the constructor; everything else is set afterwards, so the constructor
    // cannot use any injected field.
    ShoppingCartOrderPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // injectSetup runs after the Application is set and before either repository is, so at that
    // point it can rely on the Application but not on the repositories.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // Uses the same field setter as the members injector, so both paths assign the repository the
    // same way.
    ShoppingCartOrderPresenter_MembersInjector.injectMShopRepository(instance, shopRepositoryProvider.get());
    return instance;
  }

  public static ShoppingCartOrderPresenter_Factory create(
      Provider<ShoppingCartOrderContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShoppingCartOrderPresenter_Factory(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider);
  }

  /**
   * Returns a bare presenter that has only its view and no injected field.
   */
  public static ShoppingCartOrderPresenter newInstance(ShoppingCartOrderContract.View rootView) {
    return new ShoppingCartOrderPresenter(rootView);
  }
}
