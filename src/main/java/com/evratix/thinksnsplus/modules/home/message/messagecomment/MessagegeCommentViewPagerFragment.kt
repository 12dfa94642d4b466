package com.evratix.thinksnsplus.modules.home.message.messagecomment

import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import com.evratix.thinksnsplus.modules.qa.answer.recieve.QARecieveAnswerListFragment

/**
 * The user's messages about comments: a page of the answers to the user's questions, its tab
 * showing how many are unread.
 */
class MessagegeCommentViewPagerFragment : TSViewPagerFragment<IBasePresenter>() {

    private val mTitles = arrayListOf<String>()

    override fun showToolbar() = false

    override fun initFragments(): List<Fragment> = arrayListOf(QARecieveAnswerListFragment.newInstance())

    override fun initTitles(): List<String> = mTitles.apply { if (isEmpty()) add(getString(R.string.received_answers)) }

    /** Asks the server how many answers are unread and shows it on the tab. */
    fun refreshMessageCount() {
        UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .getUnreadCounts()
                .compose(bindToLifecycle())
                .subscribe({ counts ->
                    mTitles[0] = getString(R.string.received_answers_format, counts["answer"] ?: 0)
                    mTsvToolbar.notifyDataSetChanged(mTitles)
                }, { showSnackErrorMessage(getString(R.string.err_net_not_work)) })
    }
}
