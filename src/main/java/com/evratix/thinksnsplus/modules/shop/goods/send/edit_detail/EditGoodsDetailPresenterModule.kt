/*
 * Keeps the view given at construction and hands back that same instance whenever the detail
 * page's contract view is asked for.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail

import dagger.Module

/**
 * Hands the detail page's view to its presenter.
 */
@Module
class EditGoodsDetailPresenterModule(private val mView: EditGoodsDetailContract.View) {

    fun provideContractView(): EditGoodsDetailContract.View = mView
}
