package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.BrandBean

/**
 * The screen that picks the goods' brand.
 */
class GoodsBrandListActivity : FragmentActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, GoodsBrandListFragment()).commitNow()
        }
    }

    companion object {
        const val BUNDLE_BRAND = "bundle_edit_goods_brand_data"

        fun goBrandListPage(activity: Activity, brand: BrandBean?, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, GoodsBrandListActivity::class.java)
                    .putExtra(BUNDLE_BRAND, brand as android.os.Parcelable?), requestCode)
        }
    }
}
