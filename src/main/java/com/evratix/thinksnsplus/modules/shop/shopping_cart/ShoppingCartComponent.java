/*
 * Declares the fragment-scoped injector that fills a ShoppingCartFragment's injected members
 * through inject.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the shopping cart.
 */
@FragmentScoped
public interface ShoppingCartComponent {
    void inject(ShoppingCartFragment fragment);
}
