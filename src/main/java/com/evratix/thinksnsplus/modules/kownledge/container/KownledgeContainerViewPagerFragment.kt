/*
 * Shows knowledge lists in a tab strip and view pager, with one page per category loaded from the
 * repository and an extra "all" category placed first. initData starts the load. On success the
 * pager is shown, and titles and list fragments are built in the same order as the categories. On
 * failure the pager is hidden and a retry icon appears, which loads again when tapped. Because
 * categories, titles and pages share indices, page selection can mark the chosen category. Toolbar
 * taps are throttled and open publishing (if allowed), search or bought items, or close the
 * activity.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import com.evratix.thinksnsplus.modules.kownledge.create.CreateKownledgeActivity
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListContract
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment
import com.evratix.thinksnsplus.modules.kownledge.list.buyed.KownledgeBuyedActivity
import com.evratix.thinksnsplus.modules.kownledge.search.SearchKownContainerActivity
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import kotlinx.android.synthetic.main.fragment_kownledge_list_viewpager.*
import rx.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class KownledgeContainerViewPagerFragment : TSViewPagerFragment<KownledgeListContract.Presenter>() {

    override fun getBodyLayoutId(): Int = R.layout.fragment_kownledge_list_viewpager

    override fun setUseSatusbar(): Boolean = false

    override fun getOffsetPage(): Int = 1

    override fun setUseStatusView(): Boolean = false

    override fun getTabChoosedTextSize(): Int = R.dimen.size_icon_assist

    override fun setDefaultTabLineHeight(): Int = 0

    override fun getstatusbarAndToolbarHeight(): Int = 0

    override fun showToolbar(): Boolean = false

    /**
     * Only the inject call in initView sets this, so loadCategories must not run before initView.
     */
    @Inject
    lateinit var mKownledgeRepository: KownledgeRepository

    override fun initData() {
        loadCategories()
    }

    /**
     * Handle of the pending category request, kept so a new load or onDestroyView can cancel it.
     */
    private var subscription: Subscription? = null

    /**
     * Once setCategories has run, index 0 is the "all" entry and each index matches the page at
     * the same position.
     */
    val categories = ArrayList<KownCategorysBean>()

    /**
     * Filled by bindFragments in category order and handed to both the tab strip and the adapter.
     */
    val titles = ArrayList<String>()

    // Puts the preselected "all" entry at the head of the category list
    private fun addAllCategory() {
        val bean = KownCategorysBean()
        bean.setName(getString(R.string.goods_type_all))
        bean.setChoosed(true)
        categories.clear()
        categories.add(bean)
    }

    /**
     * For example, 3 categories from the server give 4 entries, "all" followed by the three,
     * before the pages are built.
     */
    private fun setCategories(list: List<KownCategorysBean>) {
        addAllCategory()
        categories.addAll(list)
        bindFragments()
    }

    fun loadCategories() {
        // A request still pending is dropped, so only the last one binds the pages.
        subscription?.unsubscribe()
        subscription = mKownledgeRepository
                .getKnowledgeCategories()
                .subscribe(object : BaseSubscribeForV2<List<KownCategorysBean>>() {
                    override fun onSuccess(data: List<KownCategorysBean>) {
                        // Swaps the retry icon for the pager. onFailure and onError do the
                        // reverse, so that tapping iv_delete runs this load again.
                        mVpFragment.visibility = View.VISIBLE
                        iv_delete.visibility = View.INVISIBLE
                        setCategories(data)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        mVpFragment.visibility = View.INVISIBLE
                        iv_delete.visibility = View.VISIBLE
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mVpFragment.visibility = View.INVISIBLE
                        iv_delete.visibility = View.VISIBLE
                    }

                })
    }

    /**
     * Returns an empty list at first. bindFragments fills it after the categories arrive.
     */
    override fun initFragments(): List<Fragment> {
        if (mFragmentList == null) {
            mFragmentList = ArrayList()
        }
        return this.mFragmentList
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        AppApplication.AppComponentHolder.getAppComponent().inject(this)
        iv_pub_kown.visibility = View.VISIBLE
        tv_goods_conainer_toolbar_center.text = getString(R.string.kownledge)

        mTsvToolbar.setLeftImg(0)

        mTsvToolbar.setTabChoosedTextSize(R.dimen.size_content)
        mTsvToolbar.setTabNormalTextSize(R.dimen.size_content)

        mVpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Clears every flag and then sets only the selected one. This relies on page pos
            // having the same index in categories.
            override fun onPageSelected(pos: Int) {
                for (bean in categories) {
                    bean.setChoosed(false)
                }
                categories[pos].setChoosed(true)
            }
        })

        // throttleFirst ignores further taps for one second after the first, and bindToLifecycle
        // ends the stream with the fragment.
        RxView.clicks(iv_pub_kown)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe {
                    // Without publish permission, the user sees an error snackbar instead of the
                    // create screen.
                    if (TSUerPerMissonUtil.getInstance().canPublishKnowledge()) {
                        CreateKownledgeActivity.start(mActivity, null)
                    } else {
                        showSnackErrorMessage(getString(R.string.you_have_no_permission_for_pub_kown))
                    }
                }

        RxView.clicks(tv_goods_conainer_toolbar_left)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { mActivity.finish() }

        RxView.clicks(fragment_goods_search_cancle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { mActivity.finish() }

        RxView.clicks(iv_delete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe {
                    loadCategories()
                }

        RxView.clicks(tv_goods_conainer_toolbar_right)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe {
                    startActivity(Intent(mActivity, SearchKownContainerActivity::class.java))
                }

        RxView.clicks(tv_goods_conainer_toolbar_right_text)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { KownledgeBuyedActivity.start(mActivity) }
    }

    override fun initTitles(): ArrayList<String> {
        return titles
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a request that is still running, so a late response does not reach callbacks
        // that touch this fragment's views.
        subscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }

    /**
     * Adds one title and one list fragment per category, in order, then pushes both to the tab
     * strip and the adapter.
     */
    open fun bindFragments() {
        for (bean in categories) {
            titles.add(bean.getName())
            mFragmentList.add(
                    KownledgeListFragment.newInstance(bean)
            )
        }

        mTsvToolbar.notifyDataSetChanged(titles)
        tsViewPagerAdapter.bindData(mFragmentList, titles.toTypedArray())
        // Keeps every other page alive when there are more than two. With 4 titles the limit is 3,
        // so no page is rebuilt while swiping. With 1 or 2 titles it stays at 1.
        mVpFragment.offscreenPageLimit = if (titles.size > 2) titles.size - 1 else 1
    }

    open fun onEmptyData() {

    }

    companion object {
        fun newInstance() = KownledgeContainerViewPagerFragment()
    }
}
