package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * The screen of the goods in [BUNDLE_GOODS].
 */
class GoodsDetailActivity : Activity() {

    companion object {
        const val BUNDLE_GOODS = "bundle_goods"

        @JvmStatic
        fun start(context: Context, goodsBean: GoodsBean?) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra(BUNDLE_GOODS, goodsBean as android.os.Parcelable?))
        }
    }
}
