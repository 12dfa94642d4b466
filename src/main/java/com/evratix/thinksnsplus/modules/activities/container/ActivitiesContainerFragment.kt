/*
 * Asks the presenter for categories in initData. The presenter answers through updateCategores,
 * which rebuilds the tab row from the list.
 */
package com.evratix.thinksnsplus.modules.activities.container

import android.widget.LinearLayout
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean

/**
 * The activities home: a tab for each category the server has.
 */
class ActivitiesContainerFragment : TSFragment<ActivitiesMainContract.Presenter>(), ActivitiesMainContract.ContainerView {

    override fun getBodyLayoutId() = R.layout.fragment_activities_container

    override fun initData() {
        mPresenter.getActivitiesCategores()
    }

    override fun updateCategores(categories: List<ActivitiesCategoryBean>) {
        val tabs = requireView().findViewById<LinearLayout>(R.id.ll_categories)
        // Clearing first makes each call replace the tabs instead of adding to them, so an empty
        // list leaves the row blank.
        tabs.removeAllViews()
        for (category in categories) {
            tabs.addView(TextView(context).apply {
                text = category.name
                // These padding values are pixels, not dp.
                setPadding(24, 16, 24, 16)
            })
        }
    }
}
