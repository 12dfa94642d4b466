/*
 * Shows one goods order: a header with the order summary, a list of the order's express (shipping)
 * records and a footer with the logistics steps, plus a bottom button whose role depends on who is
 * viewing. onCreate reads the order and the sale-order flag from the arguments. initView builds
 * the header and footer, wires the bottom buttons and asks the presenter for the express records,
 * which come back through onNetResponseSuccess. The presenter reports order changes (cancel,
 * confirm, address, payment) through the View callbacks, and EventBus tags trigger reloads. The
 * goods comment flow shares the goods field and the lazily built photo selector with the popup,
 * photo and event callbacks.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics.LogisticListActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics.LogisticListAdapter
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.simple.eventbus.Subscriber

class OrderDetailFragment : TSListFragment<OrderDetailContract.Presenter, ExpressInfoBean>(), OrderDetailContract.View, MultiItemTypeAdapter.OnItemClickListener, PhotoSelectorImpl.IPhotoBackListener {

    /**
     * Popups are kept in fields so their own click lambdas can hide them and onDestroyView can
     * dismiss them.
     */
    private var payPopup: ActionPopupWindow? = null
    private var payResultPopup: PayResultPopwindow? = null
    private var buyLimitPopup: ActionPopupWindow? = null
    /**
     * Goods being commented on, set by goSendGoodsComment and attached to every dynamic started
     * from this screen.
     */
    private var goods: GoodsBean? = null
    private var photoSelector: PhotoSelectorImpl? = null
    private var sendDynamicPopup: ActionPopupWindow? = null
    /**
     * Looked up lazily from the inflated footer by initExpressList.
     */
    private var expressRecycler: RecyclerView? = null


    /**
     * Read from the arguments in onCreate and needed by initHeaderAndFooter and isShopkeeperOrder,
     * so onCreate must run before either.
     */
    private var isSaleOrder: Boolean = false

    override fun setUseStatusView(): Boolean = true
    override fun useEventBus(): Boolean = true
    override fun isRefreshEnable(): Boolean = false
    override fun isLoadingMoreEnable(): Boolean = false
    override fun sethasFixedSize(): Boolean = true
    override fun showToolbar(): Boolean = true
    override fun setCenterTitle(): String = getString(R.string.good_order_detail_title)
    override fun setToolBarBackgroud(): Int = R.color.themeColor
    override fun showToolBarDivider(): Boolean = false
    override fun usePermisson(): Boolean = true
    /**
     * Back presses go through the same handler as the toolbar's left button, and the method always
     * returns true.
     */
    override fun onBackPressed(): Boolean {
        setLeftClick()
        return true
    }

    companion object {
        /**
         * Request code for the address picker, matched again in onActivityResult.
         */
        const val REQUEST_ADDRESS = 10068
        const val bundleData = "bundle_data_order"
        const val bundleIsSaleOrder = "bundle_is_sale_order"

        fun newInstance(bundle: Bundle?): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing parcelable leaves order null, and initView then skips both the network
            // request and the view binding.
            order = arguments!!.getParcelable(bundleData)
            isSaleOrder = arguments!!.getBoolean(bundleIsSaleOrder)
        }
    }

    @Inject
    lateinit var mOrderDetailPresenter: OrderDetailPresenter
    private var orderHeader: OrderDetailHeader? = null
    private var expressFooter: View? = null
    private var order: GoodsOrderBean? = null


    private fun sendGoodsDynamic() {
        val bean = SendDynamicDataBean()
        bean.dynamicBelong = 0
        bean.dynamicType = 1
        bean.goodsBean = goods
        SendDynamicActivity.start(context, bean)
    }

    fun initExpressList() {
        // The footer is inflated in initHeaderAndFooter, so the lookup succeeds once that has run.
        // The result is cached for later calls.
        if (expressRecycler == null) {
            expressRecycler = expressFooter?.findViewById(R.id.rv_express_detail)
        }
        expressRecycler?.layoutManager = LinearLayoutManager(context)
        // Logistics steps are only shown when there is exactly one express record. With 2 records
        // the footer list is hidden and given an empty adapter, and each row's look button opens
        // the full logistics page instead.
        expressRecycler?.visibility = if (mListDatas.size == 1) View.VISIBLE else View.GONE
        val infos = if (mListDatas.size == 1) LogisticListAdapter.steps(requireContext(), mListDatas[0]) else ArrayList()
        expressRecycler?.adapter = LogisticListAdapter(context, R.layout.item_express_detail, infos)
    }

    /**
     * Offers two payment channels. Each channel string goes to continueToPay, and the header's
     * repay button stays disabled until a payment result or a cancel re-enables it through
     * updatePayButtonState.
     */
    fun showPayPopup() {
        payPopup = ActionPopupWindow.builder()
                .with(mActivity)
                .item1Str(getString(R.string.alipay))
                .item2Str(getString(R.string.wxpay))
                .bottomStr(getString(R.string.cancel))
                .item1ClickListener {
                    payPopup?.hide()
                    mPresenter.continueToPay("Alipay_AopApp")
                    orderHeader?.setRepayEnabled(false)
                }
                .item2ClickListener {
                    payPopup?.hide()
                    mPresenter.continueToPay("WechatPay_App")
                    orderHeader?.setRepayEnabled(false)
                }
                .bottomClickListener {
                    payPopup?.hide()
                    updatePayButtonState()
                }
                .build()
        payPopup?.show()
    }

    fun gotoAddressList() {
        val intent = Intent(mActivity, GoodsAddressListActivity::class.java)
        val bundle = Bundle()
        // The current address, when present, is passed so the picker opens with it. The picked
        // address comes back in onActivityResult under REQUEST_ADDRESS.
        bundle.putBoolean("bundle_is_look", true)
        if (order?.address != null) {
            bundle.putParcelable("bundle_goods_address", order!!.address)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, REQUEST_ADDRESS)
    }

    override fun canceledOrderSuccess(data: GoodsOrderBean) {
        // Only the header is re-rendered with the cancelled order. The bottom bar and the local
        // order field are left as they were.
        orderHeader?.bind(data)
    }

    override fun confirmOrderSuccess(goodsOrderBean: GoodsOrderBean) {
        // Copying receipt_at into the local order makes the next tap on the comment button take
        // the comment branch of onConfirmReceiptOrComment instead of asking for receipt again.
        order!!.receipt_at = goodsOrderBean.receipt_at
        view!!.findViewById<TextView>(R.id.tv_comment).text = getString(R.string.goods_point_comment)
    }

    override fun getCurrentActivity(): Activity = mActivity
    override fun getGoodOrder(): GoodsOrderBean? = order

    override fun getPhotoFailure(errorMsg: String) {
    }

    /**
     * Unlike sendGoodsDynamic, which sends type 1 with no photos, this path sends type 0 with the
     * selected photos and the same goods attached.
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        val dynamicBean = SendDynamicDataBean()
        dynamicBean.dynamicBelong = 0
        dynamicBean.setDynamicPrePhotos(photoList)
        dynamicBean.setDynamicType(0)
        dynamicBean.setGoodsBean(goods)
        SendDynamicActivity.start(context, dynamicBean)
    }

    /**
     * The commodity is tagged with the order id before the popup, so any dynamic sent from it
     * carries both.
     */
    override fun goSendGoodsComment(goodsOrderBean: GoodsOrderBean) {
        goods = goodsOrderBean.commodity
        goods?.setMall_order_id(goodsOrderBean.id)
        goods?.let { showSendDynamicPopup(it) }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        initHeaderAndFooter()
        bindClicks()
        // Without an order nothing is requested and the bottom bar keeps its layout defaults.
        if (order != null) {
            mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false)
            initViewData()
        }
    }

    /**
     * Sets up the bottom bar in one of two roles. If this user is the shopkeeper of a sale order,
     * the express button is shown, with an "add" style once expresses_count is above 0 and an
     * "input" style otherwise. Otherwise the buyer sees nothing once commented (comment_id > 0).
     * Example: buyer, comment_id 0, receipt_at empty, expresses_count 2, gives a visible "confirm
     * receipt" button. With expresses_count 0 the bar shows but the button is hidden.
     */
    override fun initViewData() {
        orderHeader?.bind(order!!)
        val isShopkeeper = isShopkeeperOrder(order!!)
        if (isShopkeeper) {
            view!!.findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_input_express).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.rl_bottom).visibility = View.VISIBLE
            if (order!!.expresses_count.toInt() > 0) {
                view!!.findViewById<TextView>(R.id.tv_input_express).text = getString(R.string.add_express_info)
                view!!.findViewById<TextView>(R.id.tv_input_express).background = ContextCompat.getDrawable(context!!, R.drawable.shape_button_corner_express_white_solid_small)
                view!!.findViewById<TextView>(R.id.tv_input_express).setTextColor(ContextCompat.getColor(context!!, R.color.themeColor))
            } else {
                view!!.findViewById<TextView>(R.id.tv_input_express).text = getString(R.string.input_express_info)
                view!!.findViewById<TextView>(R.id.tv_input_express).background = ContextCompat.getDrawable(context!!, R.drawable.shape_button_corner_circle_normal_solid_small)
                view!!.findViewById<TextView>(R.id.tv_input_express).setTextColor(ContextCompat.getColor(context!!, R.color.colorW1))
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_input_express).visibility = View.GONE
            if (order!!.comment_id.toInt() > 0) {
                view!!.findViewById<FrameLayout>(R.id.rl_bottom).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
            } else {
                view!!.findViewById<FrameLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                // An empty or null receipt time means receipt is not yet confirmed, so the button
                // asks for confirmation instead of a comment.
                val needConfirm = order!!.receipt_at.isNullOrEmpty()
                val canConfirm = order!!.expresses_count > 0
                view!!.findViewById<TextView>(R.id.tv_comment).text = getString(if (needConfirm) R.string.confirm_receipt else R.string.goods_point_comment)
                view!!.findViewById<TextView>(R.id.tv_comment).visibility = if (canConfirm) View.VISIBLE else View.GONE
            }
        }
    }

    fun onPayClick() {
        showPayPopup()
    }

    /**
     * Rows bind to mListDatas, which is shared with initExpressList. The row layout depends on the
     * list size, so rows are re-laid out whenever the data changes.
     */
    override fun getAdapter(): CommonAdapter<ExpressInfoBean> {
        val adapter = object : CommonAdapter<ExpressInfoBean>(context, R.layout.item_order_express, mListDatas) {
            override fun convert(holder: ViewHolder, data: ExpressInfoBean, position: Int) {
                val tv = holder.getView<TextView>(com.mdj.mcp.R.id.tv_express_info)
                val tvTitle = holder.getTextView(com.mdj.mcp.R.id.tv_title)
                val tvLook = holder.getTextView(com.mdj.mcp.R.id.tv_look)
                val vLine = holder.getView<View>(com.mdj.mcp.R.id.v_line)
                // The divider is made invisible only when the position equals the list size and is
                // not 1. Every other row keeps it.
                vLine.visibility = if (position == mListDatas.size && position != 1) View.INVISIBLE else View.VISIBLE
                val layoutParams = vLine.layoutParams as RelativeLayout.LayoutParams
                // A single record gets a full-width divider. With several records the divider
                // spans only from the info text to the look button.
                if (mListDatas.size == 1) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_START, com.mdj.mcp.R.id.tv_express_info)
                    layoutParams.addRule(RelativeLayout.ALIGN_END, com.mdj.mcp.R.id.tv_look)
                }
                vLine.layoutParams = layoutParams
                // Only position 1 shows the section title. Other rows keep its space but hide it.
                tvTitle.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
                tv.text = data.company.name + "  " + data.number
                // Clicks on the look button are throttled to one per second and open the logistics
                // page for that record and the current order.
                RxView.clicks(tvLook)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            LogisticListActivity.start(context, data, order!!)
                        }
            }
        }
        adapter.setOnItemClickListener(this@OrderDetailFragment)
        return adapter
    }


    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {

    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    /**
     * The header, the footer and the express rows all render through mHeaderAndFooterWrapper,
     * which is why the wrapper, not the inner adapter, is set on mRvList.
     */
    fun initHeaderAndFooter() {
        orderHeader = OrderDetailHeader(this, isSaleOrder)
        mHeaderAndFooterWrapper.addHeaderView(orderHeader?.rootView)
        expressFooter = View.inflate(context!!, R.layout.view_express_footer, null)
        mHeaderAndFooterWrapper.addFootView(expressFooter)
        mRvList.adapter = mHeaderAndFooterWrapper
        mHeaderAndFooterWrapper.notifyDataSetChanged()
    }

    /**
     * Both buttons come from the fragment's view, so this runs after super.initView. A second tap
     * within one second is ignored.
     */
    fun bindClicks() {
        RxView.clicks(view?.findViewById(R.id.tv_comment))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onConfirmReceiptOrComment(order!!)
                }
        RxView.clicks(view?.findViewById(R.id.tv_input_express))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    ExpressInputActivity.start(context, null, order)
                }
    }

    /**
     * Needs both the sale-order flag from the arguments and the current user being the order's
     * shopkeeper. A null order never matches a logged-in user id.
     */
    fun isShopkeeperOrder(bean: GoodsOrderBean?): Boolean {
        return isSaleOrder && bean?.shopkeeper_id == AppApplication.getMyUserId()
    }

    /**
     * Confirms receipt first. Once receipt_at is set, a comment that is still sending or failed
     * locally only produces a tip. Otherwise the presenter checks whether a comment may be sent,
     * and goSendGoodsComment continues the flow.
     */
    fun onConfirmReceiptOrComment(goodsOrderBean: GoodsOrderBean) {
        if (goodsOrderBean.receipt_at.isNullOrEmpty()) {
            showDeleteTipPopupWindow(getString(R.string.confirm_receipt), {
                mPresenter.confirmOrder(goodsOrderBean)
            }, true)
        } else {
            if (mPresenter.checkSendingOrSendFailedComment(goodsOrderBean)) {
                showAuditTipPopupWindow(getString(R.string.has_loacl_commented_tip))
            } else {
                mPresenter.checkCanSendingComment(goodsOrderBean)
            }
        }
    }

    /**
     * Confirming calls canceledOrder, whose result comes back through canceledOrderSuccess.
     */
    fun showDeleteOrderTip() {
        showDeleteTipPopupWindow(getString(R.string.delete_order), {
            mPresenter.canceledOrder(order!!)
        }, true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the photo selector first, so photo picks reach it whatever
        // the request code.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            // Results without an address extra end here, so only an OK result carrying an address
            // can update the order.
            val selectedAddressBean = data.extras!!.getParcelable<GoodsAddressBean>("bundle_goods_address")
                    ?: return
            when (requestCode) {
                REQUEST_ADDRESS -> {
                    // The request is issued before the local order is updated.
                    // updateAddressSuccess later re-renders the header from this local order.
                    mPresenter.udpateOrderAddress(selectedAddressBean)
                    order?.address = selectedAddressBean
                }
                else -> {
                }
            }
        }
    }

    override fun onNetResponseSuccess(data: MutableList<ExpressInfoBean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        // An empty reply only changes the list background. initExpressList still runs, so the
        // footer is hidden either way.
        if (data.isEmpty()) {
            mRvList.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorBG2))
        }
        initExpressList()
    }

    /**
     * Popups are dismissed before super so that none is left showing over a destroyed view.
     */
    override fun onDestroyView() {
        dismissPop(sendDynamicPopup)
        dismissPop(payPopup)
        dismissPop(payResultPopup)
        dismissPop(buyLimitPopup)
        super.onDestroyView()
    }

    /**
     * 支付结果弹框
     */
    override fun showPayResultPop(payTag: Int, errorTipStr: String?) {
        // payTag 0 means success, 2 means insufficient balance, and any other value is shown as a
        // failure. Only the success case sets a tip colour, so the other cases pass 0.
        var imageRes = 0
        var oneText = ""
        var imageTip: String
        var imageTipColor = 0
        dismissSnackBar()
        when (payTag) {
            0 -> {
                imageRes = R.mipmap.img_pay_succeed
                oneText = getString(R.string.back_to_home)
                imageTip = getString(R.string.pay_success)
                imageTipColor = R.color.pay_result_success_color
            }
            2 -> {
                imageRes = R.mipmap.img_pay_insufficient
                oneText = getString(R.string.go_recharge)
                imageTip = getString(R.string.insufficient_balance_format, mPresenter.getGoldName())
            }
            else -> {
                imageRes = R.mipmap.img_pay_failure
                oneText = getString(R.string.back_to_home)
                imageTip = getString(R.string.pay_fail)
            }
        }
        payResultPopup = PayResultPopwindow.builder()
                .with(mActivity)
                .isFocus(false)
                .imageRes(imageRes)
                .twoText(oneText)
                .errorTip(errorTipStr)
                .imageTip(imageTip)
                .imageTipColor(imageTipColor)
                .isOutsideTouch(false)
                .backgroundAlpha(1.0f)
                .onOneClickLisenter {
                    // In the balance case the first button opens the coins page. Otherwise it
                    // re-enables the header's repay button. The popup is dismissed in both cases.
                    if (payTag == 2) {
                        startActivity(Intent(mActivity, MineCoinsActivity::class.java))
                    } else {
                        payResultPopup!!.dismiss()
                        updatePayButtonState()
                    }
                    payResultPopup!!.dismiss()
                }
                .onTwoClickLisenter {
                    // In the balance case the second button opens the recharge page. Otherwise it
                    // goes to the home screen.
                    if (payTag == 2) {
                        startActivity(Intent(mActivity, IntegrationRechargeActivity::class.java))
                    } else {
                        payResultPopup!!.dismiss()
                        startActivity(Intent(mActivity, HomeActivity::class.java))
                    }
                    payResultPopup!!.dismiss()
                }.build()
        payResultPopup!!.show()
    }

    /**
     * A single-button notice that only hides itself.
     */
    override fun showGoodsBuyLimitPop(tipStr: String) {
        buyLimitPopup = ActionPopupWindow.builder()
                .desStr(tipStr)
                .bottomStr(getString(R.string.get_it))
                .isOutsideTouch(true)
                .isFocus(true)
                .with(activity)
                .bottomClickListener { buyLimitPopup!!.hide() }
                .build()
        buyLimitPopup!!.show()
    }

    /**
     * Any express update event refetches the whole express list from the presenter.
     */
    @Subscriber(tag = "event_update_goods_order_express")
    fun updateExpress(expressInfoBean: ExpressInfoBean) {
        mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false)
    }


    override fun updateGoodsOrder() {
        orderHeader?.bind(order!!)
    }

    /**
     * Replaces the local order with the posted one, then refetches the express records and
     * re-renders the bottom bar from the new order.
     */
    @Subscriber(tag = "event_update_goods_order")
    fun updateOrder(goodsOrderBean: GoodsOrderBean) {
        order = goodsOrderBean
        mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false)
        initViewData()
    }

    /**
     * Reads the address from the local order, which onActivityResult set right after asking for
     * the update.
     */
    override fun updateAddressSuccess(element: GoodsAddressBean) {
        orderHeader?.updateAddress(order)
    }

    override fun updatePayButtonState() {
        orderHeader?.setRepayEnabled(true)
    }

    /**
     * A null draft counts as having no video.
     */
    private fun isVideoFileExists(bean: SendDynamicDataBean?): Boolean {
        return bean != null && FileUtils.isFileExists(bean.videoInfo.getPath())
    }

    private fun showSendDynamicPopup(bean: GoodsBean) {
        // The selector is built once and reused, because onActivityResult and the photo event both
        // forward results to this same instance.
        if (photoSelector == null) photoSelector = DaggerPhotoSelectorImplComponent.builder()
                .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
                .build().photoSelectorImpl()

        sendDynamicPopup = ActionPopupWindow.builder()
                .with(mActivity)
                .item1Str(getString(R.string.send_word_dynamic))
                .item2Str(getString(R.string.send_image_dynamic))
                .item3Str(getString(R.string.send_vidoe))
                .bottomStr(getString(R.string.cancel))
                .item1ClickListener {
                    sendDynamicPopup?.hide()
                    sendGoodsDynamic()
                }
                .item2ClickListener {
                    sendDynamicPopup?.hide()
                    // Stamping this class name into the shared static lets
                    // sendDynamicPhotFirstOpenSendDynamicPage accept only photo results started
                    // here. At most 9 photos can be picked.
                    PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = OrderDetailFragment::class.java.simpleName
                    photoSelector?.getPhotoListFromSelector(9, null)
                }
                .item3ClickListener {
                    sendDynamicPopup?.hide()
                    // Video needs both camera and microphone. Being refused either one shows a
                    // warning instead.
                    mRxPermissions
                            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .subscribe { aBoolean: Boolean ->
                                if (aBoolean) {
                                    // Requires a free-space reading of at least 100 from
                                    // DeviceUtils before recording or reusing a video.
                                    if (DeviceUtils.getSDCardAvailableSize() >= 100) {
                                        // A saved video draft is reused, with this goods attached,
                                        // only while its video file still exists. Otherwise a
                                        // fresh video selection starts for the goods.
                                        val data = SharePreferenceUtils.getObject(mActivity, "video_dynamic") as SendDynamicDataBean?
                                        if (isVideoFileExists(data)) {
                                            (data)?.goodsBean = bean
                                            SendDynamicActivity.start(context, data)
                                        } else {
                                            VideoSelectActivity.start(mActivity, false, bean)
                                        }
                                    } else {
                                        showSnackErrorMessage(getString(R.string.storage_no_free))
                                    }
                                } else {
                                    showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_permisssion))
                                }
                            }
                }
                .bottomClickListener { sendDynamicPopup?.hide() }
                .build()
        sendDynamicPopup?.show()
    }

    /**
     * Hands the posted Intent to the photo selector as an OK result for request code 1000, but
     * only when this fragment started the pick and the selector has been built.
     */
    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent?) {
        if (OrderDetailFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME && photoSelector != null) {
            photoSelector!!.onActivityResult(1000, Activity.RESULT_OK, data)
        }
    }

    /**
     * Supplies the body layout that holds the list and the bottom bar used by bindClicks and
     * initViewData.
     */
    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_order_detail
    }
}
