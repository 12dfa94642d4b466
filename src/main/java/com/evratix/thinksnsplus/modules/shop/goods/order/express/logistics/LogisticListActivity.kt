package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * The screen of the steps of a delivery ("bundle_express") of an order ("bundle_goods_order").
 */
class LogisticListActivity : Activity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, express: ExpressInfoBean, order: GoodsOrderBean) {
            context?.startActivity(Intent(context, LogisticListActivity::class.java)
                    .putExtra("bundle_express", express).putExtra("bundle_goods_order", order))
        }
    }
}
