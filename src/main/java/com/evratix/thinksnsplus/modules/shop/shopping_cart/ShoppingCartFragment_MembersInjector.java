/*
 * Sets the presenter field of a ShoppingCartFragment. injectMembers pulls one presenter from the
 * provider and writes it through the static setter. DaggerShoppingCartComponent also calls that
 * setter directly, bypassing injectMembers.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ShoppingCartFragment_MembersInjector implements MembersInjector<ShoppingCartFragment> {
  public final Provider<ShoppingCartPresenter> presenterProvider;

  public ShoppingCartFragment_MembersInjector(Provider<ShoppingCartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppingCartFragment> create(
      Provider<ShoppingCartPresenter> presenterProvider) {
    return new ShoppingCartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    injectMShoppingCartPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartFragment.mShoppingCartPresenter")
  public static void injectMShoppingCartPresenter(ShoppingCartFragment instance,
      ShoppingCartPresenter mShoppingCartPresenter) {
    // A direct field write with no null check, so the field must stay accessible from this
    // package. A null argument is stored as is.
    instance.mShoppingCartPresenter = mShoppingCartPresenter;
  }
}
