package com.evratix.thinksnsplus.modules.kownledge.chapter.detail

import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The chapter detail screen.
 */
class ChapterDetailActivity : TSActivity<ChapterDetailPresenter, ChapterDetailFragment>() {

    override fun getFragment() = ChapterDetailFragment()

    override fun componentInject() {
        DaggerChapterDetailComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .chapterDetailPresenterModule(ChapterDetailPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }
}

/**
 * The body of the chapter detail screen.
 */
class ChapterDetailFragment : TSFragment<ChapterDetailContract.Presenter>(), ChapterDetailContract.View {

    override fun getBodyLayoutId() = 0
}
