/*
 * Keeps the view passed to the constructor and returns that same instance every time the brand
 * list's contract view is asked for.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import dagger.Module

/**
 * Hands the brand list's view to its presenter.
 */
@Module
class GoodsBrandListPresenterModule(private val mView: GoodsBrandListContract.View) {

    fun provideContractView(): GoodsBrandListContract.View = mView
}
