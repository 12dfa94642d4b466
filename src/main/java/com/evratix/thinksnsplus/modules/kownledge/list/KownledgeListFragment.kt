/*
 * Lists the knowledge of the category given in its arguments and opens the detail screen when an
 * item is tapped. initView builds the component, which injects the presenter into
 * mKownledgeListPresenter. The presenter calls getCategory and getKeyword each time it loads. In
 * search mode the list waits for doSearch, which stores the keyword and refreshes at once if the
 * fragment is resumed.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.modules.kownledge.detail.container.KownledgeDetailContainerActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import javax.inject.Inject

/**
 * The knowledge of one category; in search mode, only what the searched keyword finds.
 */
class KownledgeListFragment : TSListFragment<KownledgeListContract.Presenter, KownledgeBean>(), KownledgeListContract.View {

    @Inject
    lateinit var mKownledgeListPresenter: KownledgeListPresenter

    /**
     * Null until doSearch; this is the keyword sent with every request.
     */
    private var mKeyword: String? = null

    override fun showToolbar() = false

    override fun isNeedRefreshDataWhenComeIn() = false

    /** In search mode nothing loads before a keyword is given. */
    override fun isRefreshEnable() = requireArguments().getInt(BUNDLE_MODE) != MODE_SEARCH || !mKeyword.isNullOrEmpty()

    /**
     * The nullable cast returns null rather than throwing when no category is present, though
     * newInstance always puts one.
     */
    override fun getCategory() = requireArguments().getSerializable(BUNDLE_CATEGORY) as KownCategorysBean?

    override fun getKeyword() = mKeyword

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // The adapter is handed mListDatas itself and builds its rows from it.
        val adapter = object : CommonAdapter<KownledgeBean>(context, R.layout.item_kownledge, mListDatas) {
            override fun convert(holder: ViewHolder, t: KownledgeBean, position: Int) {
                // Only the title is bound to each row.
                holder.setText(R.id.tv_title, t.title)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            // position indexes mListDatas directly, and the tapped bean goes to the detail
            // screen's start method.
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) =
                    KownledgeDetailContainerActivity.start(mActivity, mListDatas[position])

            // Returning false leaves long clicks unhandled.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        return adapter
    }

    override fun initView(rootView: View) {
        // The base setup runs first; the component is built afterwards, so the presenter field is
        // set only after super.initView.
        super.initView(rootView)
        DaggerKownledgeListComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .kownledgeListPresenterModule(KownledgeListPresenterModule(this))
                .build()
                .inject(this)
    }

    /**
     * In search mode, doSearch("") stores an empty keyword, so isRefreshEnable stays false.
     */
    override fun doSearch(keyword: String) {
        mKeyword = keyword
        // When the fragment is not resumed the keyword is only stored, and the next refresh uses
        // it.
        if (isResumed) startRefresh()
    }

    companion object {
        private const val BUNDLE_CATEGORY = "bundle_category"
        private const val BUNDLE_MODE = "bundle_mode"
        /**
         * Any other mode, including the default 0, lists the whole category.
         */
        const val MODE_SEARCH = 3

        /**
         * Mode 0 gives a plain category list, because only MODE_SEARCH changes behaviour.
         */
        fun newInstance(category: KownCategorysBean) = newInstance(category, 0)

        /**
         * Both values go into the arguments Bundle, so they are available again wherever the
         * arguments are.
         */
        fun newInstance(category: KownCategorysBean, mode: Int) = KownledgeListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_CATEGORY, category)
                putInt(BUNDLE_MODE, mode)
            }
        }
    }
}
