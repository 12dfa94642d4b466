/*
 * Creates GoodsOrderPresenter instances. The view is passed to the constructor. The application,
 * the setup call, the dynamic repository and the shop repository are then applied through the
 * static injector methods of each class level. Each get() pulls fresh values from all four
 * providers. The component wraps this factory in DoubleCheck, which keeps one presenter per
 * component.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GoodsOrderPresenter_Factory implements Factory<GoodsOrderPresenter> {
  public final Provider<GoodsOrderContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public GoodsOrderPresenter_Factory(
      Provider<GoodsOrderContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  /**
   * Builds a new presenter on each call. Injection runs from BasePresenter down to
   * GoodsOrderPresenter, and injectSetup follows injectApplication, so the application field is
   * already set when it runs. Keep this order in step with GoodsOrderPresenter_MembersInjector.
   */
  @Override
  public GoodsOrderPresenter get() {
    // The view is the only constructor argument, so the constructor cannot use any other
    // dependency; those are all set afterwards.
    GoodsOrderPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    // This runs after injectSetup, so neither repository has been set by this factory when
    // injectSetup executes.
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    // Reuses the members injector's static setter, so the field write for mShopRepository is
    // defined in one place.
    GoodsOrderPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    return instance;
  }

  public static GoodsOrderPresenter_Factory create(
      Provider<GoodsOrderContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GoodsOrderPresenter_Factory(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider);
  }

  /**
   * Builds a presenter holding only its view; a caller of newInstance must inject the remaining
   * members itself.
   */
  public static GoodsOrderPresenter newInstance(GoodsOrderContract.View rootView) {
    return new GoodsOrderPresenter(rootView);
  }
}
