/*
 * Walks down the area tree one request at a time. It starts from parent 0, and each pick loads the
 * children of the picked area into the same list. The final pick builds the result and finishes.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.area

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.AreaBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import rx.Subscription

/**
 * Picks an area from the server's: a province, then its city, then its county, down to the level
 * "bundle_current_level" (0 for a province). The address in "bundle_goods_address" comes back
 * with the chosen areas and postcode.
 */
class AreaListActivity : Activity() {

    private val mRepository = UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
    /**
     * Holds the areas picked so far, in order; index 0 becomes the province, 1 the city and 2 the
     * county.
     */
    private val mChosen = ArrayList<AreaBean>()
    private lateinit var mList: LinearLayout
    /**
     * Holds the latest area request so that onDestroy can unsubscribe it.
     */
    private var mSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(mList) })
        showAreas(0)
    }

    private fun showAreas(parent: Long) {
        // On success the rows are replaced by the new level. On error a message row is appended
        // and the old rows stay tappable.
        mSubscription = mRepository.getAreas(parent).subscribe({ areas ->
            mList.removeAllViews()
            for (area in areas) {
                mList.addView(TextView(this).apply {
                    text = area.name
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { choose(area) }
                })
            }
        }, { mList.addView(TextView(this).apply { setText(R.string.err_net_not_work) }) })
    }

    private fun choose(area: AreaBean) {
        mChosen.add(area)
        // With the default level of 2, the first and second picks load the next level and the
        // third finishes. With level 0, the first pick finishes.
        if (mChosen.size <= intent.getIntExtra("bundle_current_level", 2)) {
            showAreas(area.id)
            return
        }
        // Only the area fields and the postcode are overwritten, so the rest of the caller's
        // address is kept. Levels that were not picked become null, so level 0 clears the city and
        // county.
        val address = intent.getParcelableExtra("bundle_goods_address") ?: GoodsAddressBean()
        address.province = mChosen.getOrNull(0)?.name
        address.city = mChosen.getOrNull(1)?.name
        address.county = mChosen.getOrNull(2)?.name
        address.postcode = area.postcode
        setResult(RESULT_OK, Intent().putExtra("bundle_goods_address", address))
        finish()
    }

    override fun onDestroy() {
        mSubscription?.unsubscribe()
        super.onDestroy()
    }
}
