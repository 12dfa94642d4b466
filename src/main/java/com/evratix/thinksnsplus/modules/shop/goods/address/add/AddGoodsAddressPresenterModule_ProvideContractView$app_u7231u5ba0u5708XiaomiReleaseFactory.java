/*
 * Supplies the add-goods-address screen's contract view from
 * AddGoodsAddressPresenterModule.provideView; the address component wraps it in a Provider through
 * create, and get simply delegates to the static provideContractView.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AddGoodsAddressPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<AddGoodsAddressContract.View> {
  public final AddGoodsAddressPresenterModule module;

  public AddGoodsAddressPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      AddGoodsAddressPresenterModule module) {
    this.module = module;
  }

  @Override
  public AddGoodsAddressContract.View get() {
    return provideContractView(module);
  }

  public static AddGoodsAddressPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      AddGoodsAddressPresenterModule module) {
    return new AddGoodsAddressPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static AddGoodsAddressContract.View provideContractView(
      AddGoodsAddressPresenterModule instance) {
    // A null from provideView throws NullPointerException here, so the presenter is never built
    // with a missing view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
