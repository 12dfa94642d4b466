/*
 * Dagger module that supplies the container view given at construction wherever
 * ActivitiesMainContract.ContainerView is injected.
 */
package com.evratix.thinksnsplus.modules.activities.container

import dagger.Module
import dagger.Provides

@Module
class ActivitiesContainerPresenterModule constructor(var mContainerView: ActivitiesMainContract.ContainerView) {

    @Provides
    fun provideContainerView():ActivitiesMainContract.ContainerView = mContainerView
}
