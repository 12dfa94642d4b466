/*
 * Dagger module that supplies the view given to its constructor as GoodsOrderContract.View.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import dagger.Module
import dagger.Provides

@Module
class GoodsOrderPresenterModule(private val view: GoodsOrderContract.View) {

    @Provides
    fun provideRootView(): GoodsOrderContract.View {
        return this.view
    }
}
