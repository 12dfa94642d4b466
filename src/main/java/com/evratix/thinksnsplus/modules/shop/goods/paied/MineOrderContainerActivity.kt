/*
 * Hosts the order list and brings back the address picked for one order. The list's action stores
 * the row in addressPosition and starts the address screen from here, so the result arrives in
 * onActivityResult. That method finds the list fragment and asks its presenter to change that
 * row's address.
 */
package com.evratix.thinksnsplus.modules.shop.goods.paied

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListContract
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment

/**
 * The user's orders of one kind: bought ("user"), sold ("shopkeeper") or all ("admin").
 */
class MineOrderContainerActivity : FragmentContainerActivity() {

    /** The row whose address is being changed. */
    var addressPosition = -1

    /**
     * The extras, including BUNDLE_USER_TYPE, become the fragment's arguments, where getUserType
     * reads them.
     */
    override fun createFragment(): Fragment = GoodsOrderMsgListFragment.newInstance(intent.extras)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val address = data?.getParcelableExtra<GoodsAddressBean>("bundle_goods_address")
        // All three must hold: the address request code, a confirmed result, and an address in the
        // extras. A cancelled pick changes nothing.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && address != null) {
            (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) as GoodsOrderMsgListFragment)
                    .goodsOrderMsgListPresenter.udpateOrderAddress(address, addressPosition)
        }
    }

    companion object {
        /**
         * Must match the request code GoodsOrderMsgListActions uses when it starts the address
         * screen from this activity.
         */
        const val REQUEST_ADDRESS = 10068

        fun start(context: Context, userType: String) {
            context.startActivity(Intent(context, MineOrderContainerActivity::class.java)
                    .putExtra(GoodsOrderMsgListContract.BUNDLE_USER_TYPE, userType))
        }
    }
}
