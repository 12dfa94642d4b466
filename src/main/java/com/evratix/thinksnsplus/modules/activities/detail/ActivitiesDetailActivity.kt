/*
 * Launched through start, which puts the id as a Long extra. The activity hands all its extras to
 * the fragment as arguments. It injects its presenter through a component built from the app
 * component and a module wrapping that fragment.
 */
package com.evratix.thinksnsplus.modules.activities.detail

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The detail screen of the activity whose id is in [BUNDLE_ACTIVITY_ID].
 */
class ActivitiesDetailActivity : TSActivity<ActivitiesDetailPresenter, ActivitiesDetailFragment>() {

    override fun getFragment() = ActivitiesDetailFragment().apply { arguments = intent.extras }

    override fun componentInject() {
        DaggerActivitiesDetailComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .activitiesDetailPresenterModule(ActivitiesDetailPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        const val BUNDLE_ACTIVITY_ID = "bundle_activity_id"

        fun start(context: Context, activityId: Long) {
            // The id is stored as a Long extra, so readers must use getLong with this key.
            context.startActivity(Intent(context, ActivitiesDetailActivity::class.java).putExtra(BUNDLE_ACTIVITY_ID, activityId))
        }
    }
}
