/*
 * Shows the order built from the cart rows in its arguments and lets the user change quantities,
 * choose an address, write a note and pay. Quantity taps go to the presenter, which answers
 * through updateGoodsNumSuccess to redraw the rows and re-check the pay button. The address comes
 * from the arguments, otherwise from the presenter in initData, otherwise from the address list
 * screen. Paying disables the button and sends the pay type, rows, address and note; the outcome
 * comes back through payResult as a popup.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter

/**
 * The order of the cart's goods: their quantities, the address (the default one unless given), a
 * note and how to pay.
 */
class ShoppingCartOrderFragment : TSFragment<ShoppingCartOrderContract.Presenter>(), ShoppingCartOrderContract.View {

    /**
     * The same list instance is shared with the adapter and the presenter; it is assigned only in
     * initView and edited in place afterwards.
     */
    private lateinit var mShoppingCartData: ArrayList<ShoppingCartOrderBean>
    private lateinit var mAdapter: ShoppingCartOrderAdapter
    /**
     * Null until an address is known; pay stops while it is null.
     */
    private var mAddress: GoodsAddressBean? = null
    /**
     * Popups are kept in fields so onDestroyView can dismiss them.
     */
    private var mPopup: ActionPopupWindow? = null
    private var mPayResultPopup: PayResultPopwindow? = null

    override fun getBodyLayoutId() = R.layout.fragment_shopping_cart_order

    override fun showToolbar() = false

    /**
     * Looks the view up in the fragment's root on each call, so it throws if called before the
     * view exists or after it is destroyed.
     */
    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    override fun initView(rootView: View) {
        // Missing rows give an empty list, and with an empty list updatePayButtonState disables
        // the pay button.
        mShoppingCartData = requireArguments().getParcelableArrayList("shopping_cart_data") ?: ArrayList()
        mAdapter = ShoppingCartOrderAdapter(mActivity, mShoppingCartData)
        mAdapter.onGoodNumChangeListener = object : ShoppingCartAdapter.OnGoodNumChangeLisenler {
            // Sends the wanted quantity without changing the row here; for example, a row at 2
            // sends 3.
            override fun onGoodsNumAdd(position: Int) = mPresenter.updateGoodsNum(mShoppingCartData[position].quantity + 1, position)

            // Sends the quantity minus one; the fragment sets no lower bound of its own, so a row
            // at 1 sends 0.
            override fun onGoodsNumReduce(position: Int) = mPresenter.updateGoodsNum(mShoppingCartData[position].quantity - 1, position)
        }
        rootView.findViewById<RecyclerView>(R.id.rv_goods).apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
        }
        rootView.findViewById<View>(R.id.tv_order_address).setOnClickListener {
            // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
            startActivityForResult(Intent(mActivity, GoodsAddressListActivity::class.java), REQUEST_ADDRESS)
        }
        rootView.findViewById<View>(R.id.bt_pay).setOnClickListener { pay() }
        // An address passed by the caller sets mAddress here, and initData then asks the presenter
        // only if this left it null.
        showAddress(requireArguments().getParcelable("address_data"))
    }

    override fun initData() {
        // The presenter's answer arrives through updateDefaultAddress.
        if (mAddress == null) {
            mPresenter.getAddress()
        }
    }

    private fun pay() {
        // Copied to a local so the null check still holds for the call below.
        val address = mAddress
        if (address == null) {
            showSnackErrorMessage(getString(R.string.choose_address_tip))
            return
        }
        // Disabled at once so repeated taps do not send the order twice; updatePayButtonState
        // enables it again whenever rows exist.
        text(R.id.bt_pay).isEnabled = false
        // The pay type is read from this fragment's view by GoodsOrderFragment's helper, and the
        // note is sent exactly as typed.
        mPresenter.goPay(GoodsOrderFragment.checkedPayType(requireView()), mShoppingCartData, address, requireView().findViewById<EditText>(R.id.et_remark).text.toString())
    }

    /**
     * Returns the live list, so changes made through it show up in the adapter after the next
     * redraw.
     */
    override fun getShoppingCartData(): MutableList<ShoppingCartOrderBean> = mShoppingCartData

    /**
     * The presenter calls this after it has changed a quantity; the redraw reads the new values
     * from the shared list.
     */
    override fun updateGoodsNumSuccess() {
        mAdapter.notifyDataSetChanged()
        updatePayButtonState()
    }

    override fun updateDefaultAddress(addresses: List<GoodsAddressBean>) {
        // Prefers the default address, then the first one; an empty list shows the choose-address
        // prompt and leaves mAddress null. For example, [A, B(default)] picks B, and [A, B] picks
        // A.
        showAddress(addresses.firstOrNull { it.isIs_default } ?: addresses.firstOrNull())
    }

    /**
     * The only place that sets mAddress, so the label and the stored address always match.
     */
    private fun showAddress(address: GoodsAddressBean?) {
        mAddress = address
        text(R.id.tv_order_address).text = if (address == null) getString(R.string.choose_address_tip) else
            GoodsAddressListActivity.describe(mActivity, address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick keeps the current address. An OK result without the extra clears it and
        // shows the prompt.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            showAddress(data?.getParcelableExtra("bundle_goods_address"))
        }
    }

    /** The activity does not close itself on back, so the fragment does. */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return true
    }

    override fun showGoodsBuyLimitPop(tip: String) {
        mPopup = showAuditTipPopupWindow(tip)
    }

    override fun updatePayButtonState() {
        // Enabled whenever rows exist, whether or not an address is chosen, because pay() checks
        // the address itself.
        text(R.id.bt_pay).isEnabled = mShoppingCartData.isNotEmpty()
    }

    override fun payResult(payTag: Int) {
        dismissSnackBar()
        // payTag uses the contract's 0, 1 and 2 codes; the popup is kept so onDestroyView can
        // dismiss it.
        mPayResultPopup = GoodsOrderFragment.showPayResultPop(mActivity, payTag, null)
    }

    override fun getCurrentActivity(): Activity = mActivity

    override fun onDestroyView() {
        // Both popups are dismissed before the view is torn down.
        dismissPop(mPopup)
        dismissPop(mPayResultPopup)
        super.onDestroyView()
    }

    companion object {
        /**
         * Request code for the address list screen, checked in onActivityResult.
         */
        const val REQUEST_ADDRESS = 10069

        /**
         * The bundle becomes the arguments read in initView: "shopping_cart_data" holds the rows
         * and "address_data" an optional address. A null bundle makes requireArguments throw
         * there.
         */
        fun newInstance(bundle: Bundle?) = ShoppingCartOrderFragment().apply { arguments = bundle }
    }
}
