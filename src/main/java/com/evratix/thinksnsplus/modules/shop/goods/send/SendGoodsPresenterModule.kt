/*
 * Holds the form's view so that the presenter's constructor can receive it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import dagger.Module

/**
 * Hands the form's view to its presenter.
 */
@Module
class SendGoodsPresenterModule(private val mView: SendGoodsContract.View) {

    fun provideContractView(): SendGoodsContract.View = mView
}
