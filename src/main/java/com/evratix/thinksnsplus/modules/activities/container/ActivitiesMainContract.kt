/*
 * Pairs the container view with its presenter. getActivitiesCategores starts the request, and
 * updateCategores is how the view receives the category list.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean

/**
 * The activities home: its category tabs.
 */
interface ActivitiesMainContract {

    interface ContainerView : IBaseView<Presenter> {
        fun updateCategores(categories: List<ActivitiesCategoryBean>)
    }

    interface Presenter : IBasePresenter {
        fun getActivitiesCategores()
    }
}
