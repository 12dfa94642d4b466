/*
 * Hosts the brand list and returns the picked brand to its caller as an activity result.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity
import com.evratix.thinksnsplus.data.beans.shop.BrandBean

/**
 * The screen that picks the goods' brand.
 */
class GoodsBrandListActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = GoodsBrandListFragment()

    companion object {
        // The key of both the extra passed in and the result returned.
        const val BUNDLE_BRAND = "bundle_edit_goods_brand_data"

        fun goBrandListPage(activity: Activity, brand: BrandBean?, requestCode: Int) {
            // A null brand is allowed and sends a null extra.
            activity.startActivityForResult(Intent(activity, GoodsBrandListActivity::class.java)
                    .putExtra(BUNDLE_BRAND, brand as android.os.Parcelable?), requestCode)
        }
    }
}
