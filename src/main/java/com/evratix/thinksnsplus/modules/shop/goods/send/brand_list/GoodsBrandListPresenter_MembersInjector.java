/*
 * Fills the fields of an existing GoodsBrandListPresenter from three providers. injectMembers
 * follows the same order as GoodsBrandListPresenter_Factory.get, and injectShopRepository is the
 * shared static setter both paths use. Every call fetches new values from each provider.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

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
public final class GoodsBrandListPresenter_MembersInjector implements MembersInjector<GoodsBrandListPresenter> {
  /**
   * Supplies the Application to BasePresenter_MembersInjector.injectApplication, despite the
   * field's context name.
   */
  public final Provider<Application> mContextProvider;

  public final Provider<BaseDynamicRepository> mDynamicRepositoryProvider;

  public final Provider<ShopRepository> mShopRepositoryProvider;

  public GoodsBrandListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mDynamicRepositoryProvider = mDynamicRepositoryProvider;
    this.mShopRepositoryProvider = mShopRepositoryProvider;
  }

  public static MembersInjector<GoodsBrandListPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider) {
    return new GoodsBrandListPresenter_MembersInjector(mContextProvider, mDynamicRepositoryProvider, mShopRepositoryProvider);
  }

  @Override
  public void injectMembers(GoodsBrandListPresenter instance) {
    // Setup runs after the Application is injected and before the repositories, as in the factory,
    // so both construction paths leave the same state.
    BasePresenter_MembersInjector.injectApplication(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, mDynamicRepositoryProvider.get());
    injectShopRepository(instance, mShopRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListPresenter.mShopRepository")
  public static void injectShopRepository(GoodsBrandListPresenter instance,
      ShopRepository mShopRepository) {
    // Assigns the shop repository with no null check. Repeated calls overwrite it.
    instance.mShopRepository = mShopRepository;
  }
}
