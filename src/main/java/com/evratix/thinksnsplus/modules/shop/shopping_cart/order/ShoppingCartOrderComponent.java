/*
 * Declares the fragment-scoped injector whose single inject call fills a
 * ShoppingCartOrderActivity; DaggerShoppingCartOrderComponent implements it.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the shopping cart order screen.
 */
@FragmentScoped
public interface ShoppingCartOrderComponent {
    void inject(ShoppingCartOrderActivity activity);
}
