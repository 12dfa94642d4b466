package com.evratix.thinksnsplus.modules.kownledge.chapter.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import javax.inject.Inject

/**
 * Presenter of the chapter list screen.
 */
@FragmentScoped
class ChapterListPresenter @Inject constructor(rootView: ChapterListContract.View) :
        AppBasePresenter<ChapterListContract.View>(rootView), ChapterListContract.Presenter {

    @Inject
    lateinit var kownledgeRepository: KownledgeRepository
}
