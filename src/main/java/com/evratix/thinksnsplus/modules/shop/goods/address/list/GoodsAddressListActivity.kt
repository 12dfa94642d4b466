package com.evratix.thinksnsplus.modules.shop.goods.address.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import rx.Subscription

/**
 * The user's delivery addresses from the server; the one tapped comes back in
 * "bundle_goods_address".
 */
class GoodsAddressListActivity : Activity() {

    private var mSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        mSubscription = UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .goodsAddress
                .subscribe({ addresses ->
                    for (address in addresses) {
                        list.addView(TextView(this).apply {
                            text = describe(this@GoodsAddressListActivity, address)
                            setPadding(32, 24, 32, 24)
                            setOnClickListener { choose(address) }
                        })
                    }
                }, { list.addView(TextView(this).apply { setText(R.string.err_net_not_work) }) })
    }

    private fun choose(address: GoodsAddressBean) {
        setResult(RESULT_OK, Intent().putExtra("bundle_goods_address", address))
        finish()
    }

    override fun onDestroy() {
        mSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        /** Name, phone and the address's parts, as the order screens show an address. */
        fun describe(context: Context, address: GoodsAddressBean): String =
                context.getString(R.string.address_format, address.name, address.phone,
                        listOfNotNull(address.province, address.city, address.county, address.detail).joinToString(" "))
    }
}
