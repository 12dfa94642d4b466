/*
 * Hosts the screen for creating or editing an activity. It builds its fragment from the launch
 * extras, and the Dagger component is wired with that fragment as the presenter's view. Back
 * presses and activity results are forwarded to the fragment. The companion helpers launch it
 * either empty for creation or with a parcelable ActivitiesBean for editing.
 */
package com.evratix.thinksnsplus.modules.activities.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean

class CreateActivitiesActivity :TSActivity<CreateActivitiesPresenter,CreateActivitiesFragment>(){
    override fun getFragment(): CreateActivitiesFragment = CreateActivitiesFragment.newInstance(intent?.extras)

    override fun componentInject() {
        DaggerCreateActivitiesComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .createActivitiesPresenterModule(CreateActivitiesPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        mContanierFragment.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context, requestCode: Int = 0) {
            val intent = Intent(context, CreateActivitiesActivity::class.java)
            // A requestCode of 0 means a plain start. Any other value casts context to Activity to
            // start for a result, so a non-Activity context with a nonzero code throws
            // ClassCastException.
            if (requestCode != 0) ( context as Activity).startActivityForResult(intent, requestCode)
            else context.startActivity(intent)
        }
        fun startForEdit(context: Activity, activitiesBean: ActivitiesBean, requestCode: Int){
            val intent = Intent(context, CreateActivitiesActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("bundle_activities", activitiesBean)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
