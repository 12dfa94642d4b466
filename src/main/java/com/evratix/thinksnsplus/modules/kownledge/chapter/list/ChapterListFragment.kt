package com.evratix.thinksnsplus.modules.kownledge.chapter.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.base.AppApplication
import javax.inject.Inject

/**
 * The chapter list.
 */
class ChapterListFragment : TSFragment<ChapterListContract.Presenter>(), ChapterListContract.View {

    @Inject
    lateinit var mKownledgeListPresenter: ChapterListPresenter

    override fun getBodyLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerChapterListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .chapterListPresenterModule(ChapterListPresenterModule(this))
                .build()
                .inject(this)
    }
}

/**
 * The chapter list screen.
 */
class ChapterListActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = ChapterListFragment()
}
