/*
 * Keeps one PublishActivityRequestBean that the category buttons, the cover picker and submit all
 * write into. initView fills the fields from the bean being edited, and initData asks for
 * categories. submit copies the text into the request before calling publishActivity or
 * editActivity. Either success callback closes the host activity with the saved bean as its
 * result.
 */
package com.evratix.thinksnsplus.modules.activities.create

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import java.io.File

/**
 * The form of an activity: a new one, or the one in "bundle_activities" to edit. The cover is a
 * picked image, uploaded when the form is sent.
 */
class CreateActivitiesFragment : TSFragment<CreateActivitiesContract.Presenter>(), CreateActivitiesContract.View {

    /**
     * Lives as long as the fragment, and values stay until they are overwritten. The avatar and
     * category of an edited activity therefore carry over unless the user changes them.
     */
    private val mRequest = PublishActivityRequestBean()
    private var mActivitiesBean: ActivitiesBean? = null

    override fun getBodyLayoutId() = R.layout.fragment_create_activities

    override fun showToolbar() = false

    /**
     * requireView throws IllegalStateException when the fragment has no view, so this works only
     * while the view exists.
     */
    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    override fun initView(rootView: View) {
        mActivitiesBean = arguments?.getParcelable("bundle_activities")
        mActivitiesBean?.let {
            field(R.id.et_activity_title).setText(it.title)
            field(R.id.et_activity_content).setText(it.content)
            field(R.id.et_activity_date).setText(it.date)
            field(R.id.et_activity_area).setText(it.area)
            field(R.id.et_activity_address).setText(it.address)
            mRequest.avatar = it.avatar
            mRequest.category_id = it.category_id
        }
        rootView.findViewById<View>(R.id.iv_activity_cover).setOnClickListener {
            // The picker is started from the host activity with REQUEST_COVER, the code that
            // onActivityResult checks for.
            mActivity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_COVER)
        }
        rootView.findViewById<View>(R.id.bt_publish).setOnClickListener { submit() }
    }

    override fun initData() {
        mPresenter.getCategories()
    }

    override fun updateCategory(categories: List<ActivitiesCategoryBean>) {
        val group = requireView().findViewById<RadioGroup>(R.id.rg_activity_category)
        group.removeAllViews()
        for (category in categories) {
            val button = RadioButton(context)
            button.id = View.generateViewId()
            button.text = category.name
            group.addView(button)
            // The button is checked before its listener is set, so preselecting the edited
            // category does not write to mRequest. Example: with category_id 2 and categories 1,
            // 2, 3, only the second button starts checked; if no id matches, none does.
            button.isChecked = category.id == mRequest.category_id
            // Only the button that becomes checked writes the id; the one being unchecked is
            // ignored.
            button.setOnCheckedChangeListener { _, checked -> if (checked) mRequest.category_id = category.id }
        }
    }

    private fun submit() {
        mRequest.title = field(R.id.et_activity_title).text.toString()
        mRequest.content = field(R.id.et_activity_content).text.toString()
        mRequest.date = field(R.id.et_activity_date).text.toString()
        mRequest.area = field(R.id.et_activity_area).text.toString()
        mRequest.address = field(R.id.et_activity_address).text.toString()
        // Copied to a local so the mutable property can be smart cast: null publishes a new
        // activity, and anything else edits it.
        val editing = mActivitiesBean
        if (editing == null) mPresenter.publishActivity(mRequest) else mPresenter.editActivity(mRequest, editing)
    }

    override fun creatActivitySuccessed(activitiesBean: ActivitiesBean) = finishWith(activitiesBean)

    override fun editActivitySuccessed(activitiesBean: ActivitiesBean) = finishWith(activitiesBean)

    private fun finishWith(activitiesBean: ActivitiesBean) {
        // Stores the saved bean under "bundle_activities", the same key the form reads its input
        // from.
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("bundle_activities", activitiesBean))
        mActivity.finish()
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the press as handled; nothing here sets a result first.
        mActivity.finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick or a reply without a uri leave the form unchanged.
        if (requestCode != REQUEST_COVER || resultCode != Activity.RESULT_OK || uri == null) return
        // The picked content is copied into a cache file named by the current milliseconds, so the
        // request can carry a plain file path.
        val cover = File(mActivity.cacheDir, "activity_cover_" + System.currentTimeMillis())
        mActivity.contentResolver.openInputStream(uri)?.use { input -> cover.outputStream().use { input.copyTo(it) } }
        mRequest.localAvatar = cover.path
        requireView().findViewById<ImageView>(R.id.iv_activity_cover).setImageBitmap(BitmapFactory.decodeFile(cover.path))
    }

    companion object {
        const val REQUEST_COVER = 1001

        /**
         * The bundle becomes the arguments that initView reads; a null bundle gives a blank form.
         */
        fun newInstance(bundle: Bundle?) = CreateActivitiesFragment().apply { arguments = bundle }
    }
}
