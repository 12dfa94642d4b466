package com.evratix.thinksnsplus.modules.activities.detail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.utils.ImageUtils

/**
 * An activity: its cover, text and counts, interest, sharing and, for its creator, deleting.
 */
class ActivitiesDetailFragment : TSFragment<ActivitiesDetailContract.Presenter>(), ActivitiesDetailContract.View {

    private var mActivitiesBean: ActivitiesBean? = null

    override fun getBodyLayoutId() = R.layout.fragment_activities_detail

    override fun showToolbar() = false

    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    override fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.bt_interest).setOnClickListener { mActivitiesBean?.let { mPresenter.handleIntrest(it) } }
        rootView.findViewById<View>(R.id.bt_share).setOnClickListener { mActivitiesBean?.let { mPresenter.share(it, coverWithWhiteBg()) } }
        rootView.findViewById<View>(R.id.bt_delete).setOnClickListener { mActivitiesBean?.let { mPresenter.deleteActivity(it) } }
    }

    override fun initData() {
        mPresenter.updateCurrentActivities(requireArguments().getLong(ActivitiesDetailActivity.BUNDLE_ACTIVITY_ID))
    }

    override fun updateActivities(activitiesBean: ActivitiesBean) {
        mActivitiesBean = activitiesBean
        text(R.id.tv_activity_title).text = activitiesBean.title
        text(R.id.tv_activity_content).text = activitiesBean.content
        activitiesBean.avatar?.let {
            ImageUtils.loadImageDefault(requireView().findViewById(R.id.iv_activity_cover),
                    AppApplication.AppComponentHolder.getAppComponent().serviceManager().getFileUrl(it))
        }
        handleIntrestSuccess()
    }

    /** The cover once loaded, on a white ground; null before then or without one. */
    private fun coverWithWhiteBg(): Bitmap? {
        val cover = (requireView().findViewById<ImageView>(R.id.iv_activity_cover).drawable as? BitmapDrawable)?.bitmap ?: return null
        val bitmap = Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawBitmap(cover, 0f, 0f, null)
        }
        return bitmap
    }

    override fun handleIntrestSuccess() {
        val bean = mActivitiesBean ?: return
        text(R.id.bt_interest).text = if (bean.interesteds_count > 0) getString(R.string.activity_intrest_person_format, bean.interesteds_count) else getString(R.string.activity_intrest_noperson)
        text(R.id.tv_activity_join).text = if (bean.want_joins_count > 0) getString(R.string.activity_want_join_person_format, bean.want_joins_count) else getString(R.string.activity_want_join_noperson)
    }

    override fun enableIntrestButton(enable: Boolean) {
        requireView().findViewById<Button>(R.id.bt_interest).isEnabled = enable
    }

    override fun updateActivityWantJoin(activityId: Int) {
        val bean = mActivitiesBean ?: return
        if (bean.id == activityId.toLong()) {
            bean.want_joins_count += 1
            handleIntrestSuccess()
        }
    }

    override fun activityHasBeDeleted() {
        showSnackErrorMessage(getString(R.string.activity_has_be_deleted))
    }

    override fun onResponseError(throwable: Throwable) {
        showSnackErrorMessage(getString(R.string.err_net_not_work))
    }

    override fun deleteActivitySuccesss() {
        mActivity.setResult(Activity.RESULT_OK)
        mActivity.finish()
    }

    override fun getCurrentActivity(): ActivitiesBean = mActivitiesBean!!

    override fun getLocalLayoutInflater(): LayoutInflater = layoutInflater

    override fun getWebInfoView(): View = text(R.id.tv_activity_content)

    override fun getInfoWebViewHeight() = (getWebInfoView().height / resources.displayMetrics.density).toInt()
}
