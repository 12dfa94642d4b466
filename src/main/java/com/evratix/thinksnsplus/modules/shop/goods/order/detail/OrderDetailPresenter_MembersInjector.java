/*
 * Fills the injectable fields of an existing OrderDetailPresenter, in the same order as
 * OrderDetailPresenter_Factory.get(), without creating the presenter or setting its view. Its two
 * static setters are also called by that factory, so each field is written the same way on both
 * paths. The application and the setup call belong to BasePresenter's injector, the dynamic
 * repository to AppBasePresenter's, and the shop repository and DAO to this class.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderDetailPresenter_MembersInjector implements MembersInjector<OrderDetailPresenter> {
  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider;

  /**
   * The four providers are only stored; none is called until injectMembers.
   */
  public OrderDetailPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.dynamicDetailBeanProvider = dynamicDetailBeanProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider) {
    return new OrderDetailPresenter_MembersInjector(applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider, dynamicDetailBeanProvider);
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // Runs after the application is set and before the repositories and DAO, matching the
    // factory's order.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectDynamicDetailBeanGreenDao(instance, dynamicDetailBeanProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailPresenter.mShopRepository")
  public static void injectShopRepository(OrderDetailPresenter instance,
      ShopRepository shopRepository) {
    instance.mShopRepository = shopRepository;
  }

  /**
   * The method name leaves out V2, but it writes mDynamicDetailBeanV2GreenDao, the field named in
   * this annotation; the annotation string must name the same field as the assignment.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailPresenter.mDynamicDetailBeanV2GreenDao")
  public static void injectDynamicDetailBeanGreenDao(OrderDetailPresenter instance,
      DynamicDetailBeanGreenDaoImpl dynamicDetailBeanGreenDao) {
    // Stores the provider's result as is, null included.
    instance.mDynamicDetailBeanV2GreenDao = dynamicDetailBeanGreenDao;
  }
}
