/*
 * Gives Dagger the order detail view that was passed to the constructor.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import dagger.Module
import dagger.Provides

@Module
class OrderDetailPresenterModule(val view: OrderDetailContract.View){
    @Provides
    fun provideView(): OrderDetailContract.View = view
}
