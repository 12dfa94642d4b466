package com.evratix.thinksnsplus.modules.infomation.detail

import dagger.Module
import dagger.Provides

@Module
class InfoDetailPresenterModule(private val mView: InfoDetailContract.View) {

    @Provides
    fun provideView(): InfoDetailContract.View = mView
}
