/*
 * Provides the fragment, given at construction, as the list presenter's view.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import dagger.Module
import dagger.Provides

@Module
class KownledgeListPresenterModule(private val mView: KownledgeListContract.View) {

    @Provides
    fun provideView(): KownledgeListContract.View = mView
}
