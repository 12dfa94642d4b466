/*
 * Supplies the order screen's view to the presenter factory by asking the module for its root
 * view. get() delegates to the static provideContractView, so both paths behave the same. A null
 * from provideRootView() is turned into an exception at this point rather than being passed into
 * the presenter constructor.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class GoodsOrderPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<GoodsOrderContract.View> {
  public final GoodsOrderPresenterModule module;

  public GoodsOrderPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      GoodsOrderPresenterModule module) {
    this.module = module;
  }

  @Override
  public GoodsOrderContract.View get() {
    return provideContractView(module);
  }

  public static GoodsOrderPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      GoodsOrderPresenterModule module) {
    return new GoodsOrderPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static GoodsOrderContract.View provideContractView(GoodsOrderPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRootView());
  }
}
