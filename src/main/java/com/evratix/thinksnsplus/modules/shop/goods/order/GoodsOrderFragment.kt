/*
 * Fills the checkout screen from the goods in its arguments, asks the presenter for the user's
 * addresses and shows the default one, or else the first. Tapping the address row opens the
 * address list for a result. Tapping pay requires an address, disables the button and hands the
 * quantity, note, pay type, option and original-price flag to goPay. The presenter answers through
 * the view methods, which re-enable the button and show limit or result popups; onDestroyView
 * dismisses those popups.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow

/**
 * The checkout of one goods: quantity, address (the default one first), a note and how to pay.
 */
class GoodsOrderFragment : TSFragment<GoodsOrderContract.Presenter>(), GoodsOrderContract.View {

    private lateinit var mGoods: GoodsBean
    /**
     * Stays null until an address is loaded or picked, and pay does nothing but show a message
     * while it is null.
     */
    private var mAddress: GoodsAddressBean? = null
    private var mPopup: ActionPopupWindow? = null
    private var mPayResultPopup: PayResultPopwindow? = null

    override fun getBodyLayoutId() = R.layout.fragment_goods_order

    override fun showToolbar() = false

    /**
     * Looks views up through requireView, so it throws if called while the fragment has no view.
     */
    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    override fun initView(rootView: View) {
        mGoods = requireArguments().getParcelable(GoodsOrderActivity.BUNDLE_GOODS)!!
        text(R.id.tv_goods_name).text = mGoods.title
        rootView.findViewById<View>(R.id.tv_order_address).setOnClickListener {
            // Uses the fragment's own startActivityForResult, so the chosen address returns to
            // this fragment's onActivityResult under REQUEST_ADDRESS.
            startActivityForResult(Intent(mActivity, GoodsAddressListActivity::class.java), REQUEST_ADDRESS)
        }
        rootView.findViewById<View>(R.id.bt_pay).setOnClickListener { pay() }
    }

    override fun initData() {
        mPresenter.getAddress()
    }

    private fun pay() {
        val address = mAddress
        if (address == null) {
            showSnackErrorMessage(getString(R.string.choose_address_tip))
            return
        }
        // The button stays disabled until the presenter calls updatePayButtonState, so repeated
        // taps cannot call goPay again in the meantime.
        text(R.id.bt_pay).isEnabled = false
        val payType = checkedPayType(requireView())
        // Text that is not a whole number, such as "2.5" or a blank field, counts as 1. Values
        // like "0" or "-3" pass through unchanged.
        val quantity = requireView().findViewById<EditText>(R.id.et_quantity).text.toString().toIntOrNull() ?: 1
        // The option is read back as a Serializable and is null when the checkout was started
        // without one.
        mPresenter.goPay(payType, mGoods, quantity, address, requireView().findViewById<EditText>(R.id.et_remark).text.toString(),
                requireArguments().getSerializable(GoodsOrderActivity.BUNDLE_GOODS_OPTION) as GoodsOptionBean?, checkIsBuyOrigin())
    }

    override fun updateDefaultAddress(addresses: List<GoodsAddressBean>) {
        // With [A, B] where B is the default, B is shown; with no default, A is. An empty list
        // shows the prompt and leaves mAddress null.
        showAddress(addresses.firstOrNull { it.isIs_default } ?: addresses.firstOrNull())
    }

    private fun showAddress(address: GoodsAddressBean?) {
        mAddress = address
        text(R.id.tv_order_address).text = if (address == null) getString(R.string.choose_address_tip) else
            GoodsAddressListActivity.describe(mActivity, address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives null, which clears the chosen address and shows the
            // prompt again.
            showAddress(data?.getParcelableExtra("bundle_goods_address"))
        }
    }

    override fun showGoodsBuyLimitPop(tip: String) {
        mPopup = showAuditTipPopupWindow(tip)
    }

    override fun updatePayButtonState() {
        text(R.id.bt_pay).isEnabled = true
    }

    override fun showPayResultPop(payTag: Int, errorTip: String?) {
        dismissSnackBar()
        mPayResultPopup = showPayResultPop(mActivity, payTag, errorTip)
    }

    override fun getCurrentActivity(): Activity = mActivity

    override fun checkIsBuyOrigin() = requireView().findViewById<CheckBox>(R.id.cb_orig_price).isChecked

    override fun showBuyingReadingPop(text: String?, listener: PayReadingPopWindow.CenterPopWindowItemClickListener) {
        PayReadingPopWindow(mActivity, text, listener).show()
    }

    override fun onDestroyView() {
        // Dismisses whichever popups were shown, so none outlives the view.
        dismissPop(mPopup)
        dismissPop(mPayResultPopup)
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_ADDRESS = 10068

        /** The pay type that the order screen's checked pay button stands for. */
        fun checkedPayType(root: View) = when (root.findViewById<RadioGroup>(R.id.rg_pay_type).checkedRadioButtonId) {
            // Any other checked id, including -1 when nothing is checked, falls through to
            // BalanceOrder.
            R.id.rb_alipay -> "AlipayOrder"
            R.id.rb_wechat -> "WechatOrder"
            else -> "BalanceOrder"
        }

        /** Shows how a payment ended: 0 paid, 2 not enough score, else failed (with the reason). */
        fun showPayResultPop(activity: Activity, payTag: Int, errorTip: String?): PayResultPopwindow {
            // lateinit lets the click handlers, which are built before the popup exists, refer to
            // it; they only run after build has assigned it.
            lateinit var popup: PayResultPopwindow
            // payTag 0 shows success, 2 shows the insufficient message with the gold name, and 1
            // or any other value shows failure.
            popup = PayResultPopwindow.builder()
                    .with(activity)
                    .imageRes(if (payTag == 0) R.mipmap.img_pay_succeed else if (payTag == 2) R.mipmap.img_pay_insufficient else R.mipmap.img_pay_failure)
                    .imageTip(if (payTag == 0) activity.getString(R.string.pay_success) else if (payTag == 2)
                        activity.getString(R.string.insufficient_balance_format, SystemRepository.getGoldName(activity)) else activity.getString(R.string.pay_fail))
                    .errorTip(errorTip)
                    .twoText(activity.getString(R.string.back_to_home))
                    .onOneClickLisenter { popup.dismiss() }
                    .onTwoClickLisenter {
                        popup.dismiss()
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                    }
                    .build()
            popup.show()
            return popup
        }
    }
}
