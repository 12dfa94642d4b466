/*
 * Fills the fields of an already constructed SendGoodsPresenter from four providers. injectMembers
 * follows the same order as SendGoodsPresenter_Factory.get: Application, setup, dynamic
 * repository, shop repository and category DAO. The two static setters write the presenter's
 * fields directly and are shared with that factory. Changing one of them therefore affects both
 * the factory path and the member-injection path. Each injectMembers call asks every provider for
 * a value again.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.GoodsCategoriesBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SendGoodsPresenter_MembersInjector implements MembersInjector<SendGoodsPresenter> {
  /**
   * Feeds BasePresenter_MembersInjector.injectApplication. The value is an Application even though
   * the field is named as a context.
   */
  public final Provider<Application> mContextProvider;

  public final Provider<BaseDynamicRepository> mDynamicRepositoryProvider;

  public final Provider<ShopRepository> mShopRepositoryProvider;

  public final Provider<GoodsCategoriesBeanGreenDaoImpl> mGoodsCategoriesBeanGreenDaoProvider;

  public SendGoodsPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<GoodsCategoriesBeanGreenDaoImpl> mGoodsCategoriesBeanGreenDaoProvider) {
    this.mContextProvider = mContextProvider;
    this.mDynamicRepositoryProvider = mDynamicRepositoryProvider;
    this.mShopRepositoryProvider = mShopRepositoryProvider;
    this.mGoodsCategoriesBeanGreenDaoProvider = mGoodsCategoriesBeanGreenDaoProvider;
  }

  public static MembersInjector<SendGoodsPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<GoodsCategoriesBeanGreenDaoImpl> mGoodsCategoriesBeanGreenDaoProvider) {
    return new SendGoodsPresenter_MembersInjector(mContextProvider, mDynamicRepositoryProvider, mShopRepositoryProvider, mGoodsCategoriesBeanGreenDaoProvider);
  }

  @Override
  public void injectMembers(SendGoodsPresenter instance) {
    // injectSetup stays between the Application injection and the repository injections, matching
    // the factory's order, so both paths leave the presenter in the same state.
    BasePresenter_MembersInjector.injectApplication(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, mDynamicRepositoryProvider.get());
    injectShopRepository(instance, mShopRepositoryProvider.get());
    injectGoodsCategoriesBeanGreenDao(instance, mGoodsCategoriesBeanGreenDaoProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes. That field must stay reachable from
   * this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsPresenter.mShopRepository")
  public static void injectShopRepository(SendGoodsPresenter instance,
      ShopRepository mShopRepository) {
    // Plain assignment with no null check. A second call overwrites the earlier repository.
    instance.mShopRepository = mShopRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsPresenter.mGoodsCategoriesBeanGreenDao")
  public static void injectGoodsCategoriesBeanGreenDao(SendGoodsPresenter instance,
      GoodsCategoriesBeanGreenDaoImpl mGoodsCategoriesBeanGreenDao) {
    // Same direct write for the category DAO. A null argument is stored as it is.
    instance.mGoodsCategoriesBeanGreenDao = mGoodsCategoriesBeanGreenDao;
  }
}
