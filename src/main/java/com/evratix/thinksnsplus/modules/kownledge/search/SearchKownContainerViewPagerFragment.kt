/*
 * Runs a keyword search across the knowledge category pages, reusing the container's pager and
 * toolbar. A keyword comes from the search action on the edit text or from a click on a history
 * entry. doSearch stores it in searchKeyword, records it in search history and hides the history
 * frame. If no pages exist yet it calls loadCategories. bindFragments then builds one search-mode
 * list page per category and gives the stored keyword to each page. Later searches go straight to
 * the existing pages. Because bindFragments reads searchKeyword with !!, that field must never be
 * set to null.
 */
package com.evratix.thinksnsplus.modules.kownledge.search

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.utils.ActivityUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListContract
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment
import com.evratix.thinksnsplus.modules.search.IHistoryCententClickListener
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment
import rx.functions.Action1

class SearchKownContainerViewPagerFragment : KownledgeContainerViewPagerFragment(), IHistoryCententClickListener {
    @BindView(R.id.fragment_container)
    lateinit var mHistoryFrame: FrameLayout
    /**
     * Holds the last keyword that was submitted. It starts as an empty string so the non-null read
     * in bindFragments cannot fail before any search.
     */
    var searchKeyword: String? = ""

    companion object {
        fun newInstance(): SearchKownContainerViewPagerFragment {
            return SearchKownContainerViewPagerFragment()

        }
    }

    override fun onEmptyData() {
    }

    /**
     * An empty keyword is ignored, so the history, the visibility of the history frame and the
     * pages all stay as they were.
     */
    private fun doSearch(keyWord: String) {
        if (!TextUtils.isEmpty(keyWord)) {
            searchKeyword = keyWord
            // The history mode here must match the one used in addSearchHistoryFragment, or the
            // history list will not show keywords recorded by this call.
            SearchHistoryFragment.record(requireContext(), SearchModel.HISTORY_MODE_GOODS.value, keyWord)
            mHistoryFrame.visibility = View.GONE
            // The first search has no pages yet, so it loads the categories and leaves the keyword
            // in searchKeyword for bindFragments to apply.
            if (mFragmentList.isEmpty()) {
                loadCategories()
            } else {
                searchListFragments(keyWord)
            }

        }
    }

    /**
     * Only pages that implement KownledgeListContract.View receive the keyword. Any other fragment
     * in the list is skipped.
     */
    private fun searchListFragments(keyWord: String) {
        for (fragment in mFragmentList) {
            if (fragment is KownledgeListContract.View) {
                fragment.doSearch(keyWord)
            }
        }
    }

    private fun addSearchHistoryFragment() {
        val historyFragment = SearchHistoryFragment.newInstance(SearchModel.HISTORY_MODE_GOODS.value)
        historyFragment.setHistoryClickListener(this)
        // The history fragment goes into fragment_container, the same view bound as mHistoryFrame,
        // so hiding that frame also hides the history. activity!! throws if the fragment is not
        // attached.
        ActivityUtils.addFragmentToActivity(this.activity!!.supportFragmentManager, historyFragment, R.id.fragment_container)
    }


    /**
     * 处理编辑控件点击事件
     *
     * @param event 事件
     */

    fun onSearchEditorAction(event: TextViewEditorActionEvent) {
        // 设置查询按钮
        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            // The check trims the text but the search uses the raw text. Example: "   " is
            // rejected, while " tea " is searched and recorded as " tea " with its spaces.
            if (!TextUtils.isEmpty(
                            requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext)?.text.toString().trim())) {
                doSearch(requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext)?.text.toString())
                // The keyboard is hidden only after a search that went through, so it stays up for
                // empty input.
                DeviceUtils.hideSoftKeyboard(context, requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext))
            }
        }
    }


    /**
     * super.initView must run first because the steps below look up views through requireView().
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        //初始化搜索
        addSearchHistoryFragment()
        //设置搜索动作
        RxTextView.editorActionEvents(requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext))
            .subscribe(Action1 { textViewEditorActionEvent -> onSearchEditorAction(textViewEditorActionEvent) })
        // 设置发布按钮不可见
        requireView().findViewById<ImageView>(R.id.iv_pub_kown).visibility = View.GONE
    }

    /**
     * A null or empty entry is ignored. Otherwise the text is written into the edit text, the
     * cursor is moved to its end, and the search runs as if the user had typed it.
     */
    override fun onContentClick(content: String?) {
        if (content == null || content.isEmpty()) return
        requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext).setText(content)
        requireView().findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext).setSelection(content.length)
        doSearch(content)
    }

    /**
     * Each category adds one title and one MODE_SEARCH list page, in the same order, so tab index
     * and page index match.
     */
    override fun bindFragments() {
        for (category in categories) {
            titles.add(category.name)
            mFragmentList.add(KownledgeListFragment.newInstance(category, KownledgeListFragment.MODE_SEARCH))
        }
        mTsvToolbar.notifyDataSetChanged(titles)
        tsViewPagerAdapter.bindData(mFragmentList, titles.toTypedArray())
        // Keeping all other pages offscreen means every page stays alive and holds its search
        // result. Example: 4 categories give a limit of 3.
        mVpFragment.offscreenPageLimit = titles.size - 1
        // Sends the keyword that was stored before the categories were loaded to the new pages.
        searchListFragments(searchKeyword!!)

    }

    override fun getBodyLayoutId(): Int {
       return R.layout.fragment_search_kown_list_viewpager
    }

    override fun initData() {
    }
}
