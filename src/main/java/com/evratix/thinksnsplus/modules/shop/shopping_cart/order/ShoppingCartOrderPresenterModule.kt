/*
 * Dagger module that supplies the fragment's view to the presenter's injected constructor.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import dagger.Module
import dagger.Provides

@Module
class ShoppingCartOrderPresenterModule(private val mView: ShoppingCartOrderContract.View) {

    @Provides
    fun provideView(): ShoppingCartOrderContract.View {
        return mView
    }


}
