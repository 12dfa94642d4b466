/*
 * Sets the injectable fields on an existing ShoppingCartPresenter: the Application and injectSetup
 * via BasePresenter_MembersInjector, the dynamic repository via AppBasePresenter_MembersInjector,
 * and mShopRepository via its own static setter. ShoppingCartPresenter_Factory.get calls that same
 * setter, so both paths write the field the same way.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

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
public final class ShoppingCartPresenter_MembersInjector implements MembersInjector<ShoppingCartPresenter> {
  /**
   * No view provider is held. The view is a constructor argument, so this injector only works on a
   * presenter that already exists.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public ShoppingCartPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<ShoppingCartPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ShoppingCartPresenter_MembersInjector(applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider);
  }

  @Override
  public void injectMembers(ShoppingCartPresenter instance) {
    // Mirrors ShoppingCartPresenter_Factory.get after construction: the application,
    // injectSetup, the dynamic repository, then the shop repository.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // Each injectMembers call asks every provider again, so a second call replaces the previous
    // values.
    injectMShopRepository(instance, shopRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartPresenter.mShopRepository")
  public static void injectMShopRepository(ShoppingCartPresenter instance,
      ShopRepository mShopRepository) {
    // Stores the argument as given, null included. The field must stay non-private for this write
    // to compile.
    instance.mShopRepository = mShopRepository;
  }
}
