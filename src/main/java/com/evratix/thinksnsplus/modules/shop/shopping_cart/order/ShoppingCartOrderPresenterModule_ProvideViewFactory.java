/*
 * Supplies the cart order contract view by asking the presenter module for it on every get. The
 * static create and provideView let the component build the factory or call the module directly. A
 * null returned by the module's provideView throws here instead of reaching the presenter.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ShoppingCartOrderPresenterModule_ProvideViewFactory implements Factory<ShoppingCartOrderContract.View> {
  public final ShoppingCartOrderPresenterModule module;

  public ShoppingCartOrderPresenterModule_ProvideViewFactory(
      ShoppingCartOrderPresenterModule module) {
    this.module = module;
  }

  @Override
  public ShoppingCartOrderContract.View get() {
    return provideView(module);
  }

  public static ShoppingCartOrderPresenterModule_ProvideViewFactory create(
      ShoppingCartOrderPresenterModule module) {
    return new ShoppingCartOrderPresenterModule_ProvideViewFactory(module);
  }

  public static ShoppingCartOrderContract.View provideView(ShoppingCartOrderPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
