package com.evratix.thinksnsplus.modules.shop.goods.order.express

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * The shopkeeper's screen that enters a delivery of the order in "bundle_goods_order" (or edits
 * the one in "bundle_express").
 */
class ExpressInputActivity : Activity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, express: ExpressInfoBean?, order: GoodsOrderBean?) {
            context?.startActivity(Intent(context, ExpressInputActivity::class.java)
                    .putExtra("bundle_express", express).putExtra("bundle_goods_order", order))
        }
    }
}
