/*
 * Builds a scrolling list whose first row opens an empty address form and whose other rows are the
 * addresses loaded from the server. A tap returns that address to the caller with RESULT_OK. A
 * long press opens the form on that address under REQUEST_EDIT, and a RESULT_OK from the form
 * rebuilds the whole list. describe turns an address into one line, and the checkout screen uses
 * it too.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressFragment
import rx.Subscription

/**
 * The user's delivery addresses from the server; the one tapped comes back in
 * "bundle_goods_address". "New address" opens the address form, and a long press opens it with
 * that address; the list reloads when the form saves or deletes.
 */
class GoodsAddressListActivity : Activity() {

    private var mSubscription: Subscription? = null
    private lateinit var mList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(mList) })
        loadAddresses()
    }

    private fun loadAddresses() {
        // Cancels any load still running, so a late reply cannot append rows to the list being
        // rebuilt.
        mSubscription?.unsubscribe()
        // Clearing first and then re-adding the new-address row keeps that row at the top on every
        // reload.
        mList.removeAllViews()
        mList.addView(TextView(this).apply {
            setText(R.string.add_new_address)
            setPadding(32, 24, 32, 24)
            setOnClickListener { edit(null) }
        })
        mSubscription = UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .goodsAddress
                .subscribe({ addresses ->
                    for (address in addresses) {
                        mList.addView(TextView(this).apply {
                            text = describe(this@GoodsAddressListActivity, address)
                            setPadding(32, 24, 32, 24)
                            setOnClickListener { choose(address) }
                            // Returning true consumes the long press, so the click listener does
                            // not also fire and return the address to the caller.
                            setOnLongClickListener { edit(address); true }
                        })
                    }
                }, { mList.addView(TextView(this).apply { setText(R.string.err_net_not_work) }) })
    }

    private fun edit(address: GoodsAddressBean?) {
        // The cast selects the Parcelable overload of putExtra, and a null address from the
        // new-address row is put as a null extra.
        startActivityForResult(Intent(this, AddGoodsAddressActivity::class.java)
                .putExtra(AddGoodsAddressFragment.BUNDLE_GOODS_ADDRESS, address as Parcelable?), REQUEST_EDIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A form closed without RESULT_OK leaves the current list as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadAddresses()
        }
    }

    private fun choose(address: GoodsAddressBean) {
        setResult(RESULT_OK, Intent().putExtra("bundle_goods_address", address))
        finish()
    }

    override fun onDestroy() {
        mSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * describe drops null parts before joining, so province P, a null city, county C and detail D
     * give "P C D".
     */
    companion object {
        private const val REQUEST_EDIT = 1060

        /** Name, phone and the address's parts, as the order screens show an address. */
        fun describe(context: Context, address: GoodsAddressBean): String =
                context.getString(R.string.address_format, address.name, address.phone,
                        listOfNotNull(address.province, address.city, address.county, address.detail).joinToString(" "))
    }
}
