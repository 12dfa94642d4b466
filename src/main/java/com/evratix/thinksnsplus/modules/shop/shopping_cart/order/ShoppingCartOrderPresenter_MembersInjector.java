/*
 * Fills the injected fields of an already constructed ShoppingCartOrderPresenter from three
 * providers. injectMembers repeats the steps the presenter factory takes after construction: the
 * Application, then the setup call, then the dynamic repository and the presenter's own
 * ShopRepository. The static injectMShopRepository is the shared setter that the factory calls
 * too.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ShoppingCartOrderPresenter_MembersInjector implements MembersInjector<ShoppingCartOrderPresenter> {
  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * Providers are stored as given and resolved only when injectMembers runs.
   */
  public ShoppingCartOrderPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<ShoppingCartOrderPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShoppingCartOrderPresenter_MembersInjector(applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider);
  }

  @Override
  public void injectMembers(ShoppingCartOrderPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // Setup needs no provider, since it is a call on the instance placed after the Application is
    // set.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    injectMShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so mShopRepository must be visible from this package.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderPresenter.mShopRepository")
  public static void injectMShopRepository(ShoppingCartOrderPresenter instance,
      ShopRepository mShopRepository) {
    instance.mShopRepository = mShopRepository;
  }
}
