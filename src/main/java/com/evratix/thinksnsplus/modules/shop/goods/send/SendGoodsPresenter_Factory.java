/*
 * Constructs SendGoodsPresenter objects from five stored providers. get builds the presenter with
 * its view, then fills the remaining fields in a fixed order: the Application, a setup call, the
 * dynamic repository, the shop repository and the category DAO. Every get pulls fresh values from
 * each provider, so any caching is left to the caller, which here is the component's DoubleCheck.
 * The same static injectors are used by SendGoodsPresenter_MembersInjector.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.GoodsCategoriesBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SendGoodsPresenter_Factory implements Factory<SendGoodsPresenter> {
  public final Provider<SendGoodsContract.View> viewProvider;

  public final Provider<Application> ApplicationProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<GoodsCategoriesBeanGreenDaoImpl> goodsCategoriesBeanGreenDaoProvider;

  public SendGoodsPresenter_Factory(Provider<SendGoodsContract.View> viewProvider,
      Provider<Application> ApplicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GoodsCategoriesBeanGreenDaoImpl> goodsCategoriesBeanGreenDaoProvider) {
    this.viewProvider = viewProvider;
    this.ApplicationProvider = ApplicationProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.goodsCategoriesBeanGreenDaoProvider = goodsCategoriesBeanGreenDaoProvider;
  }

  @Override
  public SendGoodsPresenter get() {
    // The view is the only constructor argument. Every other dependency arrives after
    // construction, so the presenter's constructor cannot rely on those fields.
    SendGoodsPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, ApplicationProvider.get());
    // injectSetup runs after the Application is injected and before any repository is set.
    // Reordering these calls changes which fields are populated when it runs.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    SendGoodsPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    SendGoodsPresenter_MembersInjector.injectGoodsCategoriesBeanGreenDao(instance, goodsCategoriesBeanGreenDaoProvider.get());
    return instance;
  }

  public static SendGoodsPresenter_Factory create(Provider<SendGoodsContract.View> viewProvider,
      Provider<Application> ApplicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GoodsCategoriesBeanGreenDaoImpl> goodsCategoriesBeanGreenDaoProvider) {
    return new SendGoodsPresenter_Factory(viewProvider, ApplicationProvider, baseDynamicRepositoryProvider, shopRepositoryProvider, goodsCategoriesBeanGreenDaoProvider);
  }

  /**
   * Builds the presenter without member injection. Its other fields stay unset unless the
   * injectors are called afterwards.
   */
  public static SendGoodsPresenter newInstance(SendGoodsContract.View view) {
    return new SendGoodsPresenter(view);
  }
}
