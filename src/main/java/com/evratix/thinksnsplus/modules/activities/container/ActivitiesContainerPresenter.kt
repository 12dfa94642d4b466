/*
 * Loads the activity categories for the container screen. The presenter asks the injected
 * repository for categories, hands a successful result to the root view's updateCategores, and
 * passes the subscription to addSubscription.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository
import javax.inject.Inject

@FragmentScoped
class ActivitiesContainerPresenter @Inject constructor(rootContainerView: ActivitiesMainContract.ContainerView) : AppBasePresenter<ActivitiesMainContract.ContainerView>(rootContainerView), ActivitiesMainContract.Presenter {
    @Inject
    lateinit var mActivitiesRepository: ActivitiesRepository

    override fun getActivitiesCategores() {
        // Called without a limit, so the repository's default count applies; the create screen
        // passes 100 instead.
        mActivitiesRepository.getCategories()
                .subscribe(object : BaseSubscribeForV2<List<ActivitiesCategoryBean>>() {
                    // Only onSuccess is overridden, so failures and exceptions get only
                    // BaseSubscribeForV2's default handling and the view receives no categories.
                    override fun onSuccess(data: List<ActivitiesCategoryBean>) =
                            mRootView.updateCategores(data)
                })
                .also {
                    addSubscription(it)
                }
    }
}
