/*
 * Dagger module providing the given view wherever the presenter needs
 * CreateActivitiesContract.View.
 */
package com.evratix.thinksnsplus.modules.activities.create

import dagger.Module
import dagger.Provides

@Module
class CreateActivitiesPresenterModule constructor(var mView: CreateActivitiesContract.View) {

    @Provides
    fun provideView(): CreateActivitiesContract.View = mView
}
