/*
 * Hosts ActivitiesContainerFragment. In componentInject it builds its component from the app
 * component and a module over the container fragment, and that component injects the activity's
 * presenter.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The activities home.
 */
class ActivitiesContainerActivity : TSActivity<ActivitiesContainerPresenter, ActivitiesContainerFragment>() {

    override fun getFragment() = ActivitiesContainerFragment()

    override fun componentInject() {
        DaggerActivitiesContainerComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .activitiesContainerPresenterModule(ActivitiesContainerPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }
}
