/*
 * Sets the mOrderDetailPresenter field of an OrderDetailFragment from a provider. injectMembers
 * reads the provider each time it runs, so whether two fragments share a presenter depends on the
 * provider passed to create().
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  public final Provider<OrderDetailPresenter> presenterProvider;

  public OrderDetailFragment_MembersInjector(Provider<OrderDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<OrderDetailPresenter> presenterProvider) {
    return new OrderDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    injectOrderDetailPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailFragment.mOrderDetailPresenter")
  public static void injectOrderDetailPresenter(OrderDetailFragment instance,
      OrderDetailPresenter orderDetailPresenter) {
    // Direct field write with no null check.
    instance.mOrderDetailPresenter = orderDetailPresenter;
  }
}
