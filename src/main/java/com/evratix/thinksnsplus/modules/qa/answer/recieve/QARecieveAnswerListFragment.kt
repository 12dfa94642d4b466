/*
 * Shows the list of received answers, built on TSListFragment and driven by
 * QARecieveAnswerListPresenter. initView injects the presenter through Dagger and registers this
 * fragment as the view. The list loads lazily and does not refresh on entry. Tapping a row with a
 * positive id opens DynamicDetailActivity with the item in a bundle. When the presenter reports
 * that the unread answer count was cleared, the fragment resets the local unread count. It then
 * asks its parent pager fragment to refresh its message counts.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.chat.call.TSEMHyphenate
import com.evratix.thinksnsplus.modules.dynamic.detail.DynamicDetailActivity
import com.evratix.thinksnsplus.modules.home.message.messagecomment.MessagegeCommentViewPagerFragment
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import javax.inject.Inject

open class QARecieveAnswerListFragment : TSListFragment<QARecieveAnswerListContract.Presenter, DynamicDetailBean>(), QARecieveAnswerListContract.View, MultiItemTypeAdapter.OnItemClickListener {

    @Inject
    lateinit var mQARecieveAnswerListPresenter: QARecieveAnswerListPresenter

    /**
     * Requires the parent fragment to be a MessagegeCommentViewPagerFragment, because the cast
     * throws for any other parent or none.
     */
    override fun cleareQAAnswerSuccess() {
        TSEMHyphenate.getInstance().unreadCount = 0
        (parentFragment as MessagegeCommentViewPagerFragment).refreshMessageCount()
    }

    override fun getAdapter(): MultiItemTypeAdapter<DynamicDetailBean> {
        // The adapter shares mListDatas, so the base list's changes to that list are what the rows
        // display. context!! throws if the fragment is not attached.
        val adapter = QARecieveAnswerListAdapter(context!!, mListDatas)
        adapter.setOnItemClickListener(this)
        return adapter
    }

    override fun getItemDecorationSpacing() = 1f

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        openDynamicDetail(position, false)
    }

    /**
     * Returning true consumes the long press without doing anything.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = true

    open fun initListeners() {}


    fun openDynamicDetail(position: Int, lookCommentMore: Boolean) {
        // Items with a null id, or an id of zero or below, are ignored and open nothing.
        if (mListDatas[position].id != null && mListDatas[position].id!!.toLong() > 0) {
            val data = mListDatas[position]
            val intent = Intent(activity, DynamicDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("dynamic_detail_data", data)
            // The type string tells the detail screen where the item came from. The position and
            // look_comment_more are passed alongside it.
            bundle.putString("dynamic_detail_data_type", "qa_recieve_answer")
            bundle.putInt("dynamic_detail_data_position", position)
            bundle.putBoolean("look_comment_more", lookCommentMore)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun setUseSatusbar() = true

    override fun setUseStatusView() = false

    override fun isNeedRefreshDataWhenComeIn() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The module hands this fragment to the presenter's constructor, which ties the presenter
        // to this view.
        DaggerQARecieveAnswerListComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .qARecieveAnswerListPresenterModule(QARecieveAnswerListPresenterModule(this))
                .build()
                .inject(this)
    }

    override fun showToolBarDivider() = false

    override fun showToolbar() = false

    /**
     * Back finishes the hosting activity instead of popping the fragment.
     */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return true
    }

    /**
     * When there is no data to show, the held items are dropped.
     */
    override fun refreshNoDataShowTip() {
        mListDatas.clear()
    }

    override fun isLayzLoad(): Boolean {
        return true
    }

    companion object {

        /**
         * The argument bundle is empty. It is set only so that arguments is not null.
         */
        fun newInstance(): QARecieveAnswerListFragment {

            val args = Bundle()

            val fragment = QARecieveAnswerListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
