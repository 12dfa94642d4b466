/*
 * Constructs GoodsBrandListPresenter objects. get creates the presenter with its view, then
 * injects the Application, runs the setup call, and sets the dynamic and shop repositories in that
 * order. Each get reads every provider again, so sharing comes only from the DoubleCheck wrapper
 * in the component.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GoodsBrandListPresenter_Factory implements Factory<GoodsBrandListPresenter> {
  public final Provider<GoodsBrandListContract.View> viewProvider;

  public final Provider<Application> ApplicationProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public GoodsBrandListPresenter_Factory(Provider<GoodsBrandListContract.View> viewProvider,
      Provider<Application> ApplicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.ApplicationProvider = ApplicationProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GoodsBrandListPresenter get() {
    // Only the view goes through the constructor. The remaining dependencies are set afterwards,
    // so they are unset while the constructor runs.
    GoodsBrandListPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, ApplicationProvider.get());
    // injectSetup sits after the Application injection and before both repository injections. This
    // order is the same in GoodsBrandListPresenter_MembersInjector and should stay aligned between
    // the two.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    GoodsBrandListPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    return instance;
  }

  public static GoodsBrandListPresenter_Factory create(
      Provider<GoodsBrandListContract.View> viewProvider,
      Provider<Application> ApplicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GoodsBrandListPresenter_Factory(viewProvider, ApplicationProvider, baseDynamicRepositoryProvider, shopRepositoryProvider);
  }

  /**
   * Constructs the presenter without member injection.
   */
  public static GoodsBrandListPresenter newInstance(GoodsBrandListContract.View view) {
    return new GoodsBrandListPresenter(view);
  }
}
