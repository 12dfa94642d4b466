/*
 * Supplies the order detail view to the presenter factory by calling the module's provideView().
 * get() delegates to the static provideContractView, so both paths are identical. A null view is
 * rejected at this point instead of reaching the OrderDetailPresenter constructor.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OrderDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<OrderDetailContract.View> {
  public final OrderDetailPresenterModule module;

  public OrderDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      OrderDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public OrderDetailContract.View get() {
    return provideContractView(module);
  }

  public static OrderDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      OrderDetailPresenterModule module) {
    return new OrderDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static OrderDetailContract.View provideContractView(OrderDetailPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
