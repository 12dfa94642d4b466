/*
 * Builds an EditGoodsDetailPresenter. get constructs it with the contract view, then fills in the
 * Application, runs injectSetup, and sets the dynamic, shop and upload repositories. Each provider
 * is queried once per get, so every call yields a new presenter unless the caller caches it, as
 * the component does. The field setters live in the base-class injectors and in
 * EditGoodsDetailPresenter_MembersInjector, which this class calls statically.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditGoodsDetailPresenter_Factory implements Factory<EditGoodsDetailPresenter> {
  /**
   * Kept as Providers rather than values, so nothing is resolved until get runs.
   */
  public final Provider<EditGoodsDetailContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<UpLoadRepository> upLoadRepositoryProvider;

  public EditGoodsDetailPresenter_Factory(
      Provider<EditGoodsDetailContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.upLoadRepositoryProvider = upLoadRepositoryProvider;
  }

  @Override
  public EditGoodsDetailPresenter get() {
    // The view is the only constructor argument and is fetched first. The repositories are
    // therefore not yet set while the presenter's constructor runs, and if the view provider
    // throws, no other provider is queried.
    EditGoodsDetailPresenter instance = newInstance(contractViewProvider.get());
    // Base-class members come first: the application, then injectSetup, then the dynamic
    // repository, and only then this class's own repositories. Keep this order identical to
    // EditGoodsDetailPresenter_MembersInjector.injectMembers.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // Takes only the instance, with no provider behind it, so no injected value can change what it
    // receives.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    EditGoodsDetailPresenter_MembersInjector.injectMShopRepository(instance, shopRepositoryProvider.get());
    EditGoodsDetailPresenter_MembersInjector.injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
    return instance;
  }

  public static EditGoodsDetailPresenter_Factory create(
      Provider<EditGoodsDetailContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UpLoadRepository> upLoadRepositoryProvider) {
    return new EditGoodsDetailPresenter_Factory(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider, upLoadRepositoryProvider);
  }

  /**
   * Static, so a presenter can be constructed with a known view without any providers. The result
   * has none of the injected fields filled.
   */
  public static EditGoodsDetailPresenter newInstance(EditGoodsDetailContract.View rootView) {
    return new EditGoodsDetailPresenter(rootView);
  }
}
