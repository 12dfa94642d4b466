/*
 * Dagger module that supplies the given view to the presenter's injected constructor.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import dagger.Module
import dagger.Provides

@Module
class AddGoodsAddressPresenterModule(val mView: AddGoodsAddressContract.View) {

    @Provides
    fun provideView(): AddGoodsAddressContract.View = mView
}
