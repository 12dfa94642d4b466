/*
 * Hands out the shopping cart contract view by calling ShoppingCartModule.provideContractView on
 * every get, keeping only the module reference.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ShoppingCartModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<ShoppingCartContract.View> {
  public final ShoppingCartModule module;

  public ShoppingCartModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(ShoppingCartModule module) {
    this.module = module;
  }

  @Override
  public ShoppingCartContract.View get() {
    return provideContractView(module);
  }

  public static ShoppingCartModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(ShoppingCartModule module) {
    return new ShoppingCartModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static ShoppingCartContract.View provideContractView(ShoppingCartModule module) {
    // A null view from the module throws NullPointerException here, so the presenter is never
    // constructed with a null view.
    return Preconditions.checkNotNullFromProvides(module.provideContractView());
  }
}
