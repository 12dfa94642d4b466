/*
 * A Factory that turns a SendGoodsPresenterModule into a source of SendGoodsContract.View. get
 * delegates to the static method, which calls the module's provideContractView on every call and
 * caches nothing. A null result throws NullPointerException here, so the presenter never receives
 * a null view from this path.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SendGoodsPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<SendGoodsContract.View> {
  public final SendGoodsPresenterModule module;

  public SendGoodsPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      SendGoodsPresenterModule module) {
    this.module = module;
  }

  @Override
  public SendGoodsContract.View get() {
    return provideContractView$app_u7231u5ba0u5708Xiaomi(module);
  }

  public static SendGoodsPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      SendGoodsPresenterModule module) {
    return new SendGoodsPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static SendGoodsContract.View provideContractView$app_u7231u5ba0u5708Xiaomi(
      SendGoodsPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContractView());
  }
}
