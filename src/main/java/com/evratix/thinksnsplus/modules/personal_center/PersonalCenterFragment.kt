/*
 * launch turns the user into JSON and puts it in the intent. The host activity copies the extras
 * into this fragment's arguments. initView parses the JSON back into a user and shows the name.
 */
package com.evratix.thinksnsplus.modules.personal_center

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.google.gson.Gson

/**
 * A user's page: the user's name.
 */
class PersonalCenterFragment : TSFragment<IBasePresenter>() {

    override fun getBodyLayoutId() = R.layout.fragment_personal_center

    override fun showToolbar() = false

    override fun initView(rootView: View) {
        // A null user survives the round trip: toJson writes "null", fromJson returns null, and
        // the name view is set to null.
        val user = Gson().fromJson(requireArguments().getString(BUNDLE_USER), UserInfoBean::class.java)
        rootView.findViewById<TextView>(R.id.tv_user_name).text = user?.name
    }

    companion object {
        /**
         * Shared by launch and initView.
         */
        const val BUNDLE_USER = "bundle_user"

        /** Opens the user's page. */
        @JvmStatic
        fun launch(context: Context, user: UserInfoBean?) {
            // Sends the user as a JSON string rather than as the object.
            context.startActivity(Intent(context, PersonalCenterActivity::class.java).putExtra(BUNDLE_USER, Gson().toJson(user)))
        }
    }
}
