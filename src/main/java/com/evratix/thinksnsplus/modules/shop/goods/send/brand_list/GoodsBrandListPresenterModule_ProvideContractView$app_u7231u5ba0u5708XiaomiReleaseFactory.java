/*
 * Wraps a GoodsBrandListPresenterModule as a Factory for GoodsBrandListContract.View. get forwards
 * to the static method, which calls the module's provideContractView each time without caching. A
 * null view throws NullPointerException, so the presenter factory can rely on a non-null view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class GoodsBrandListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<GoodsBrandListContract.View> {
  public final GoodsBrandListPresenterModule module;

  public GoodsBrandListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      GoodsBrandListPresenterModule module) {
    this.module = module;
  }

  @Override
  public GoodsBrandListContract.View get() {
    return provideContractView$app_u7231u5ba0u5708Xiaomi(module);
  }

  public static GoodsBrandListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      GoodsBrandListPresenterModule module) {
    return new GoodsBrandListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static GoodsBrandListContract.View provideContractView$app_u7231u5ba0u5708Xiaomi(
      GoodsBrandListPresenterModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContractView());
  }
}
