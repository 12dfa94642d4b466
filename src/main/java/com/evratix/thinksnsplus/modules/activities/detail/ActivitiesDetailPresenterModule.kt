package com.evratix.thinksnsplus.modules.activities.detail

import dagger.Module
import dagger.Provides

@Module
class ActivitiesDetailPresenterModule(private val mView: ActivitiesDetailContract.View) {

    @Provides
    fun provideView(): ActivitiesDetailContract.View = mView
}
