/*
 * Keeps the view given at construction and returns that same instance whenever the cart's contract
 * view is requested.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import dagger.Module

/**
 * Hands the cart screen's view to its presenter.
 */
@Module
class ShoppingCartModule(private val mView: ShoppingCartContract.View) {

    fun provideContractView(): ShoppingCartContract.View = mView
}
