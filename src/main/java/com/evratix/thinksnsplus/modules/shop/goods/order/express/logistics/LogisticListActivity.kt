/*
 * Shows one delivery of an order as a caption line over a list of its steps, with both views built
 * in code instead of a layout file. start packs the delivery and the order into the Intent, and
 * onCreate reads the delivery back. It then hands the delivery to LogisticListAdapter.steps, which
 * builds the rows.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * The screen of the steps of a delivery ("bundle_express") of an order ("bundle_goods_order"):
 * its company and number, then its steps; a delivery with no steps shows the default one at the
 * time it was entered.
 */
class LogisticListActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present: if it is missing, this cast fails and the screen does not
        // open.
        val express = intent.getSerializableExtra("bundle_express") as ExpressInfoBean
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The caption joins the company's name and the delivery number with two spaces between
            // them.
            addView(TextView(this@LogisticListActivity).apply { text = express.company.name + "  " + express.number })
            addView(RecyclerView(this@LogisticListActivity).apply {
                layoutManager = LinearLayoutManager(this@LogisticListActivity)
                // Each row uses item_express_detail, and the rows come from steps, so a delivery
                // with no step list still shows one row.
                adapter = LogisticListAdapter(this@LogisticListActivity, R.layout.item_express_detail,
                        LogisticListAdapter.steps(this@LogisticListActivity, express))
            })
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, express: ExpressInfoBean, order: GoodsOrderBean) {
            // A null context starts nothing, and the call is skipped without error.
            context?.startActivity(Intent(context, LogisticListActivity::class.java)
                    .putExtra("bundle_express", express).putExtra("bundle_goods_order", order))
        }
    }
}
