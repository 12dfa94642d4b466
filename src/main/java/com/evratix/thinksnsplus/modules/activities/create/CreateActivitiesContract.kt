/*
 * The view shows categories and receives the saved activity. The presenter loads categories and
 * either publishes a new activity from the request bean or edits an existing one.
 */
package com.evratix.thinksnsplus.modules.activities.create

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean

/**
 * The form that creates or edits an activity.
 */
interface CreateActivitiesContract {

    interface View : IBaseView<Presenter> {
        fun updateCategory(categories: List<ActivitiesCategoryBean>)

        fun creatActivitySuccessed(activitiesBean: ActivitiesBean)

        fun editActivitySuccessed(activitiesBean: ActivitiesBean)
    }

    interface Presenter : IBasePresenter {
        fun getCategories()

        fun publishActivity(mPublishActivityRequestBean: PublishActivityRequestBean)

        /**
         * Takes both the filled request and the activity that was loaded into the form for
         * editing.
         */
        fun editActivity(mPublishActivityRequestBean: PublishActivityRequestBean, mActivitiesBean: ActivitiesBean)
    }
}
