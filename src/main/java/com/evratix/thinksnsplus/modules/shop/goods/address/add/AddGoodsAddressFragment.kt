/*
 * Screen for creating or editing a goods delivery address. It fills one GoodsAddressBean from the
 * text fields, the default-address switch and the area picker, then passes that bean to the
 * presenter to submit or delete. The bean is the shared state: initView must run first to load it
 * from the arguments or create an empty one, because every event handler dereferences it with !!.
 * Edit mode is chosen by the bean having a positive id. A saved bean is returned to the hosting
 * activity as its result, and after a delete the removed id is returned once the success snackbar
 * times out.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity
import kotlinx.android.synthetic.main.fragment_add_address.*
import java.util.concurrent.TimeUnit

class AddGoodsAddressFragment : TSFragment<AddGoodsAddressContract.Presenter>(), AddGoodsAddressContract.View, ActionPopupWindow.ItemClickListener {

    /**
     * Null until initView runs, then mutated in place by every handler as the user types and picks
     * options.
     */
    var goodsAddress: GoodsAddressBean? = null

    companion object {
        const val BUNDLE_GOODS_ADDRESS = "bundle_goods_address"
        /**
         * Result extra set only after a successful delete; it holds the id of the removed address.
         */
        const val BUNDLE_GOODS_ADDRESS_DELETE_ID = "bundle_goods_address_delete_id"

        fun newInstance(bundle: Bundle?): AddGoodsAddressFragment = AddGoodsAddressFragment().apply {
            arguments = bundle
        }
    }

    override fun setCenterTitle(): String {
        return getString(R.string.add_new_address)
    }

    override fun setUseSatusbar(): Boolean {
        return false
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_add_address
    }

    override fun initView(rootView: View) {
        if (arguments != null) {
            // This must happen before isEdit is called below, because isEdit reads this bean's id.
            goodsAddress = arguments!!.getParcelable(BUNDLE_GOODS_ADDRESS)
        }
        sw_default_address.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        sw_default_address.setRightImage(R.mipmap.btn_close)
        // For example, a bean with id 7 switches to edit mode with a delete action and prefilled
        // fields. A missing bean, or one with id 0, is replaced by a fresh empty bean.
        if (isEdit()) {
            setCenterText(getString(R.string.edit_address))
            setRightText(getString(R.string.delete))
            et_address_username.setText(goodsAddress!!.name)
            et_address_phone.setText(goodsAddress!!.phone)
            et_address_des.setText(goodsAddress!!.detail)
            val resImg = if (goodsAddress!!.isIs_default) R.mipmap.btn_open else R.mipmap.btn_close
            sw_default_address.setRightImage(resImg)
            // Puts the cursor at the end of the prefilled name.
            et_address_username.setSelection(goodsAddress!!.name.length)
            refreshAreaText()
        } else {
            goodsAddress = GoodsAddressBean()
        }
        // Bound last so that goodsAddress is already non-null when the first text events arrive.
        bindViewEvents()
    }

    private fun bindViewEvents() {

        // throttleFirst keeps only the first click in each second, so a double tap cannot toggle
        // twice or submit twice.
        RxView.clicks(sw_default_address.getCombinedButtonImgRight())
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { toggleDefaultAddress() }

        RxView.clicks(bt_regist)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { submitAddressClick() }

        RxView.clicks(tv_belong_area)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { openAreaList() }

        // textChanges emits the current text as soon as it is subscribed, so the bean and the
        // submit button are synced with any prefilled fields when binding.
        RxTextView
                .textChanges(et_address_username)
                .compose(bindToLifecycle())
                .subscribe { updateName(it) }

        RxTextView
                .textChanges(et_address_phone)
                .compose(bindToLifecycle())
                .subscribe { updatePhone(it) }

        RxTextView
                .textChanges(et_address_des)
                .compose(bindToLifecycle())
                .subscribe { updateDetail(it) }

    }

    private fun toggleDefaultAddress() {
        goodsAddress!!.isIs_default = !goodsAddress!!.isIs_default
        val resImg = if (goodsAddress!!.isIs_default) R.mipmap.btn_open else R.mipmap.btn_close
        sw_default_address.setRightImage(resImg)
    }

    private fun submitAddressClick() {
        mPresenter.submitAddress(goodsAddress!!)
    }

    /**
     * Parsed as (goodsAddress?.id ?: 0) > 0, so a null bean or an id of 0 or less counts as a new
     * address.
     */
    private fun isEdit(): Boolean = goodsAddress?.id ?: 0 > 0

    private fun openAreaList() {
        startActivityForResult(Intent(mActivity, AreaListActivity::class.java).apply {

            val bundle = Bundle()
            // The area screen receives the whole current bean. handleAreaResult copies only the
            // area fields back from it.
            bundle.putParcelable(BUNDLE_GOODS_ADDRESS, goodsAddress)
            bundle.putInt("bundle_current_level", 2)
            putExtras(bundle)

        }, 1050)
    }

    private fun updateName(text: CharSequence) {
        // Text is trimmed before it is stored, so whitespace-only input leaves the field empty and
        // the submit button stays disabled.
        goodsAddress!!.name = text.toString().trim()
        updateSubmitButtonState()
    }

    private fun updatePhone(text: CharSequence) {
        goodsAddress!!.phone = text.toString().trim()
        updateSubmitButtonState()
    }

    private fun updateDetail(text: CharSequence) {
        goodsAddress!!.detail = text.toString().trim()
        updateSubmitButtonState()
    }

    private fun updateSubmitButtonState() {
        // Only name, phone and detail are checked; an empty area does not block submitting.
        bt_regist.isEnabled = !TextUtils.isEmpty(goodsAddress!!.name) && !TextUtils.isEmpty(goodsAddress!!.phone) && !TextUtils.isEmpty(goodsAddress!!.detail)
    }

    /**
     * Joins the non-empty province, city and county with spaces. For example, province "A", an
     * empty city and county "C" give "A C". The final trim removes the trailing space left when
     * the county is empty.
     */
    private fun refreshAreaText() {
        var area = ""
        goodsAddress?.let {

            if (!it.province.isNullOrEmpty()) {
                area += "${it.province} "
            }
            if (!it.city.isNullOrEmpty()) {
                area += "${it.city} "
            }
            if (!it.county.isNullOrEmpty()) {
                area += it.county
            }
        }
        tv_belong_area.text = area.trim()
    }

    /**
     * Called by the presenter after a create or update succeeds. The server's returned bean, not
     * the local one, is sent back to the hosting activity.
     */
    override fun creatOrupdateSuccess(data: GoodsAddressBean) {
        mActivity.apply {

            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_GOODS_ADDRESS, data)
            val args = Intent()
            args.putExtras(bundle)

            setResult(Activity.RESULT_OK, args)
            finish()
        }
    }

    /**
     * Confirm action of the delete popup opened in setRightClick.
     */
    override fun onItemClicked() {
        mPresenter.deleteAddress(goodsAddress!!)
    }

    override fun setRightClick() {
        super.setRightClick()
        // The keyboard is hidden first so it does not cover the popup.
        DeviceUtils.hideSoftKeyboard(context!!.applicationContext, et_address_des)
        showDeleteTipPopupWindow(getString(R.string.delete_address), this, false)
    }


    /**
     * A delete is reported to the hosting activity only when the success snackbar times out. It is
     * recognised by comparing the message text with the delete_success string the presenter shows,
     * so both sides must use the same string.
     */
    override fun snackViewDismissWhenTimeOut(prompt: Prompt?, message: String?) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        if (Prompt.SUCCESS == prompt && getString(R.string.delete_success) == message) {
            mActivity.apply {

                val bundle = Bundle()
                bundle.putInt(BUNDLE_GOODS_ADDRESS_DELETE_ID, goodsAddress!!.id)
                val args = Intent()
                args.putExtras(bundle)

                setResult(Activity.RESULT_OK, args)
                finish()
            }
        }
    }

    /**
     * If the data or the bean extra is missing, this returns without changes. Otherwise it copies
     * only province, city, county and postcode, so the name, phone and detail typed here are kept;
     * it adopts the whole bean only when none exists yet.
     */
    fun handleAreaResult(data: Intent?) {
        data?.let {
            val goodsAddressBean = it.extras?.getParcelable<GoodsAddressBean>(BUNDLE_GOODS_ADDRESS) ?: return
            if (goodsAddress == null) {
                goodsAddress = goodsAddressBean

            } else {
                goodsAddress!!.province = goodsAddressBean.province
                goodsAddress!!.city = goodsAddressBean.city
                goodsAddress!!.county = goodsAddressBean.county
                goodsAddress!!.postcode = goodsAddressBean.postcode
            }

            refreshAreaText()
        }
    }

    fun resetState() {

    }
}
