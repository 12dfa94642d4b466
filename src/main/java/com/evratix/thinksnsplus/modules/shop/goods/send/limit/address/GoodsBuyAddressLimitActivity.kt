/*
 * Shows a scrollable list with a save button at the top and one checkbox for each area the server
 * returns from getAreas(0). A box starts checked when its name is already in the bean's
 * remote_areas. Saving replaces remote_areas with the checked names in list order. The area
 * request is held in mSubscription and cancelled in onDestroy, so area delivery stops once the
 * activity is gone.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.limit.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.GoodsBuyLimitActivity
import rx.Subscription

/**
 * Picks the provinces (the server's areas) the goods are not sent to; the form comes back in
 * "bundle_goods_bean_data".
 */
class GoodsBuyAddressLimitActivity : Activity() {

    /**
     * Holds the area request from onCreate so onDestroy can cancel it.
     */
    private var mSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads GoodsBuyLimitActivity's key, so both limit screens take and return the bean under
        // the same name.
        val data = intent.getSerializableExtra(GoodsBuyLimitActivity.BUNDLE_DATA) as SendGoodsDataBean
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val boxes = ArrayList<CheckBox>()
        // Added first, so the button sits above the checkboxes that arrive later.
        list.addView(Button(this).apply {
            setText(R.string.save)
            setOnClickListener {
                // Names come from the boxes' text, which is each area's name. Pressing save before
                // the areas load gives an empty list.
                data.remote_areas = boxes.filter { it.isChecked }.map { it.text.toString() }
                setResult(RESULT_OK, Intent().putExtra(GoodsBuyLimitActivity.BUNDLE_DATA, data as android.os.Parcelable))
                finish()
            }
        })
        setContentView(ScrollView(this).apply { addView(list) })
        // The repository is built here from the app component's service manager. Each area
        // received becomes one checkbox appended below the button.
        mSubscription = UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager()).getAreas(0)
                .subscribe({ areas ->
                    for (area in areas) {
                        boxes.add(CheckBox(this).apply {
                            text = area.name
                            // A null remote_areas leaves every box unchecked; matching is by exact
                            // name.
                            isChecked = data.remote_areas?.contains(area.name) == true
                            list.addView(this)
                        })
                    }
                }, { })
    }

    override fun onDestroy() {
        // Cancels delivery of areas once the activity is going away.
        mSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        /**
         * Sends the bean under GoodsBuyLimitActivity's key, and the result returns under that same
         * key.
         */
        fun goBuyAddressLimitListPage(activity: Activity, requestCode: Int, data: SendGoodsDataBean) {
            activity.startActivityForResult(Intent(activity, GoodsBuyAddressLimitActivity::class.java)
                    .putExtra(GoodsBuyLimitActivity.BUNDLE_DATA, data as java.io.Serializable), requestCode)
        }
    }
}
