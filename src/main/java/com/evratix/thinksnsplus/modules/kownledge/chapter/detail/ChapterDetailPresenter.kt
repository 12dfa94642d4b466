package com.evratix.thinksnsplus.modules.kownledge.chapter.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import javax.inject.Inject

/**
 * Presenter of the chapter detail screen.
 */
@FragmentScoped
class ChapterDetailPresenter @Inject constructor(rootView: ChapterDetailContract.View) :
        AppBasePresenter<ChapterDetailContract.View>(rootView), ChapterDetailContract.Presenter {

    @Inject
    lateinit var kownledgeRepository: KownledgeRepository
}
