/*
 * Handles an order row's buttons. Each handler reads the order at the tapped position from the
 * fragment's list, then either calls the fragment's presenter or opens another screen. Changing
 * the address spans screens: the position is left on the host activity, whose onActivityResult
 * later hands the chosen address to the presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity

/**
 * What the buttons of an order row do: receipt and comment, change of address, payment and
 * cancelling, through the list's presenter.
 */
class GoodsOrderMsgListActions(private val fragment: GoodsOrderMsgListFragment) : GoodsOrderMsgListAdapter.OnCommentBtClickLisener {

    /**
     * A getter, so each call reads the fragment's current presenter rather than one captured when
     * this object was built.
     */
    private val presenter get() = fragment.goodsOrderMsgListPresenter

    override fun onCommentBtClick(position: Int) {
        val order = fragment.listDatas[position]
        // The order of checks matters. A null or empty receipt time means the order is not yet
        // received, so the button confirms receipt; only a received order reaches the comment
        // checks.
        when {
            order.receipt_at.isNullOrEmpty() -> presenter.confirmOrdre(position)
            // If a comment on this order is still sending, or failed, on the device, no new one
            // starts; a warning shows instead.
            presenter.checkSendingOrSendFailedComment(order) ->
                fragment.showSnackWarningMessage(fragment.getString(R.string.has_loacl_commented_tip))
            else -> presenter.checkCanSendingComment(order)
        }
    }

    override fun onCommentBtLongClick(position: Int) {
        OrderDetailActivity.start(fragment.requireContext(), fragment.listDatas[position], false)
    }

    override fun updateAddress(data: GoodsOrderBean, position: Int) {
        // The host must be MineOrderContainerActivity; any other activity fails this cast.
        val activity = fragment.requireActivity() as MineOrderContainerActivity
        // The position is kept for MineOrderContainerActivity.onActivityResult, which otherwise
        // has only the request code and the result.
        activity.addressPosition = position
        activity.startActivityForResult(Intent(activity, GoodsAddressListActivity::class.java)
                .putExtra("bundle_is_look", true).putExtra("bundle_goods_address", data.address), MineOrderContainerActivity.REQUEST_ADDRESS)
    }

    override fun continueToPay(data: GoodsOrderBean, position: Int) {
        // Payment is not taken here; the order's detail screen opens instead.
        OrderDetailActivity.start(fragment.requireContext(), data, false)
    }

    override fun cancleOrder(data: GoodsOrderBean, position: Int) {
        presenter.canceledOrder(data, position)
    }
}
