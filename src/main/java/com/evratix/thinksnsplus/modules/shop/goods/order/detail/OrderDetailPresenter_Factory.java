/*
 * Creates OrderDetailPresenter instances. The view goes into the constructor. Then the
 * application, the setup call, the dynamic repository, the shop repository and the DAO are set
 * through the static injector methods of each class level. Each get() reads all five providers
 * anew. The component wraps this factory in DoubleCheck, which keeps one presenter per component.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  public final Provider<OrderDetailContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider;

  public OrderDetailPresenter_Factory(
      Provider<OrderDetailContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.dynamicDetailBeanProvider = dynamicDetailBeanProvider;
  }

  /**
   * Builds a new presenter on each call. Members go from BasePresenter down to
   * OrderDetailPresenter, and injectSetup runs after injectApplication, so the application field
   * is already set. The DAO comes last, after the shop repository. Keep this order matching
   * OrderDetailPresenter_MembersInjector.injectMembers.
   */
  @Override
  public OrderDetailPresenter get() {
    // Only the view is available inside the constructor; every other dependency is assigned after
    // it returns.
    OrderDetailPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // At this point neither repository nor the DAO has been set by this factory, so injectSetup
    // runs without them.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    OrderDetailPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    // The DAO provider is read last, so any failure in building the DAO happens after all other
    // fields are already set on this instance.
    OrderDetailPresenter_MembersInjector.injectDynamicDetailBeanGreenDao(instance, dynamicDetailBeanProvider.get());
    return instance;
  }

  public static OrderDetailPresenter_Factory create(
      Provider<OrderDetailContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider) {
    return new OrderDetailPresenter_Factory(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider, dynamicDetailBeanProvider);
  }

  /**
   * Builds a presenter with its view only; a caller of newInstance must inject the remaining
   * members itself.
   */
  public static OrderDetailPresenter newInstance(OrderDetailContract.View rootView) {
    return new OrderDetailPresenter(rootView);
  }
}
