/*
 * Holds the view given at construction and provides it whenever the presenter needs its view.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container

import dagger.Module
import dagger.Provides

@Module
class KownledgeDetailContainerPresenterModule(private val mView: KownledgeDetailContanerContract.View) {

    @Provides
    fun provideView(): KownledgeDetailContanerContract.View = mView
}
