package com.evratix.thinksnsplus.modules.infomation.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean

/**
 * A news article: its text, likes, collections and sharing.
 */
class InfoDetailFragment : TSFragment<InfoDetailContract.Presenter>(), InfoDetailContract.View {

    private var mInfoBean: InfoBean? = null

    override fun getBodyLayoutId() = R.layout.fragment_info_detail

    override fun showToolbar() = false

    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    override fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.bt_like).setOnClickListener { mInfoBean?.let { mPresenter.handleLike(it) } }
        rootView.findViewById<View>(R.id.bt_collect).setOnClickListener { mInfoBean?.let { mPresenter.handleCollect(it) } }
        rootView.findViewById<View>(R.id.bt_share).setOnClickListener { mInfoBean?.let { mPresenter.share(it) } }
    }

    override fun initData() {
        mPresenter.updateCurrentInfo(requireArguments().getLong(InfoDetailActivity.BUNDLE_INFO_ID))
    }

    override fun updateInfo(infoBean: InfoBean) {
        mInfoBean = infoBean
        text(R.id.tv_info_title).text = infoBean.title
        text(R.id.tv_info_content).text = infoBean.content
        updateLikeDisplay()
        updateCollectDisplay()
    }

    override fun updateLikeDisplay() {
        text(R.id.bt_like).text = getString(R.string.like_format, mInfoBean?.likes_count ?: 0)
        text(R.id.bt_like).isSelected = mInfoBean?.isLiked == true
    }

    override fun updateCollectDisplay() {
        text(R.id.bt_collect).text = getString(R.string.collect_format, mInfoBean?.favorites_count ?: 0)
        text(R.id.bt_collect).isSelected = mInfoBean?.isFavorited == true
    }

    override fun setLikeClickEnable(enable: Boolean) {
        text(R.id.bt_like).isEnabled = enable
    }

    override fun setCollectClickEnable(enable: Boolean) {
        text(R.id.bt_collect).isEnabled = enable
    }

    override fun infoHasBeDeleted() {
        showSnackErrorMessage(getString(R.string.info_has_be_deleted))
    }

    override fun onResponseError(throwable: Throwable) {
        showSnackErrorMessage(getString(R.string.err_net_not_work))
    }

    override fun getInfo(): InfoBean? = mInfoBean

    override fun getLocalLayoutInflater(): LayoutInflater = layoutInflater

    override fun getInfoWebView(): View = text(R.id.tv_info_content)

    override fun getWebViewHegiht() = (getInfoWebView().height / resources.displayMetrics.density).toInt()
}
