/*
 * Dagger module that supplies the recharge view passed to its constructor wherever
 * RechargeContract.View is injected.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge

import dagger.Module
import dagger.Provides

@Module
class RechargePresenterModule(private val mView: RechargeContract.View) {

    @Provides
    internal fun provideView(): RechargeContract.View {
        return mView
    }
}
