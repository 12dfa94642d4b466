/*
 * Drives the order detail screen of the shop: it loads express tracking, and it cancels, confirms,
 * re-addresses and pays for the order that the view holds in goodOrder. Most actions call
 * ShopRepository through RxJava, write the result back onto the view's order bean and then post
 * that bean on EventBus under "update_goods_order" so that other screens stay in sync. Payment
 * takes two routes. Alipay runs the SDK call and a follow-up order query in one Rx chain. WeChat
 * only launches the WeChat app, and its outcome comes back later through the "event_wx_pay_result"
 * event. Comment-sending events are also received here to mark the order as commented.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evratix.baseproject.config.UmengConfig
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.shop.BuyGoodsFailBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import retrofit2.HttpException
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

@FragmentScoped
class OrderDetailPresenter @Inject constructor(rootView: OrderDetailContract.View) : AppBasePresenter<OrderDetailContract.View>(rootView),
        OrderDetailContract.Presenter {

    /**
     * Injected after construction, so it is lateinit and must not be used before injection has
     * run.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository
    /**
     * Read only by checkSendingOrSendFailedComment, to scan the local queue of dynamics that are
     * sending or failed.
     */
    @Inject
    lateinit var mDynamicDetailBeanV2GreenDao: DynamicDetailBeanGreenDaoImpl
    /**
     * Holds the latest express-list request so that a new refresh can cancel the one still
     * running.
     */
    private var subscription: Subscription? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }

    /**
     * No local cache exists; passing null makes the view move straight on to the network request.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) =
            mRootView.onCacheResponseSuccess(null, isLoadMore)

    /**
     * Returning true registers the presenter on EventBus, which is what lets wxPayResult and
     * handleSendDynamic receive events.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * The !! throws if the view has no order or the order has no id.
     */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // Cancelling first stops a slow earlier response from arriving after a newer one and
        // overwriting it.
        subscription?.let { if (!it.isUnsubscribed) it.unsubscribe() }
        subscription = mShopRepository
                .getExpressList(mRootView.goodOrder?.id!!)
                .subscribe(object : BaseSubscribeForV2<List<ExpressInfoBean>>() {
                    override fun onSuccess(data: List<ExpressInfoBean>) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        // The failure path passes a null throwable, so the view cannot tell a
                        // server failure from a network one here.
                        mRootView.onResponseError(null, isLoadMore)
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Express data is never persisted; returning false reports that nothing was stored.
     */
    override fun insertOrUpdateData(data: List<ExpressInfoBean>, isLoadMore: Boolean): Boolean = false

    override fun canceledOrder(goodsOrder: GoodsOrderBean) {
        addSubscription(mShopRepository
                .cancelGoodsOrder(goodsOrder.id)
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        // Mutates the caller's bean itself to pay_status 4, so the view and any
                        // listener of the posted event see the same object.
                        goodsOrder.pay_status = "4".toInt()
                        mRootView.canceledOrderSuccess(goodsOrder)
                        EventBus.getDefault().post(goodsOrder, "update_goods_order")
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }

                    // Any exception, not only a connectivity one, is shown as the generic network
                    // error string.
                    override fun onException(throwable: Throwable?) {
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    }
                }))
    }

    override fun confirmOrder(goodsOrderBean: GoodsOrderBean) {
        addSubscription(mShopRepository.confirmGoodsOrder(goodsOrderBean
                .id)
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        // receipt_at is filled from the device clock in milliseconds, not from the
                        // server. Unlike cancel, no EventBus update is posted.
                        goodsOrderBean.receipt_at = System.currentTimeMillis().toString()
                        mRootView.confirmOrderSuccess(goodsOrderBean)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        handleRequestError(throwable)
                    }
                }))
    }

    /**
     * Only these two literal strings start a payment; any other value does nothing and leaves the
     * pay button state untouched.
     */
    override fun continueToPay(payType: String) {
        if (payType == "Alipay_AopApp") {
            subscribeAlipayPay(mShopRepository.payGoodsOrder(mRootView.goodOrder?.id!!, payType))
        } else if (payType == "WechatPay_App") {
            subscribeWechatPay(mShopRepository.payGoodsOrder(mRootView.goodOrder?.id!!, payType))
        }
    }

    /**
     * 重新获取订单详情，订单没有评论过时进入评论
     *
     * @param goodsOrderBean 订单
     */
    override fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean) {
        // Fetches the order again from the server instead of trusting the local bean. The
        // navigation still passes the original bean, and failures get only the base subscriber
        // handling.
        addSubscription(mShopRepository.getGoddsOrderById(goodsOrderBean.id)
                .subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {
                    override fun onSuccess(data: GoodsOrderBean) {
                        // comment_id == 0 代表这个订单没有评论过
                        if (data.comment_id == 0L) {
                            mRootView.goSendGoodsComment(goodsOrderBean)
                        }
                    }
                }))

    }

    /**
     * 检查订单的 评论是否在发送队列中，并且是待发送或者发送失败状态
     *
     * @param goodsOrderBean 订单
     * @return true 订单的评论在发送队列中
     */
    override fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean {
        // 先判断评论是发送队列中
        val dynamics = mDynamicDetailBeanV2GreenDao.getSendingOrFailedDynamics(AppApplication.getMyUserId(), 0)
        // Dynamics without a commodity are skipped; the first one whose mall_order_id equals the
        // order id ends the scan with true.
        for (dynamic in dynamics) {
            if (dynamic.commodity == null) continue
            if (dynamic.commodity.mall_order_id == goodsOrderBean.id) return true
        }

        return false

    }

    override fun udpateOrderAddress(goodsAddressBean: GoodsAddressBean) {
        addSubscription(mShopRepository
                .updateOrder(mRootView.goodOrder?.id, addressId = goodsAddressBean.id)
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        // The address is written onto the view's order only after the server
                        // accepts it, and that updated order is the one posted.
                        mRootView.goodOrder?.address = goodsAddressBean
                        mRootView.updateAddressSuccess(goodsAddressBean)
                        EventBus.getDefault().post(mRootView.goodOrder, "update_goods_order")
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable?) {
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    }
                }))
    }

    /**
     * A code of 0 goes to markOrderPaid and -2 to pop 1. Every other code only dismisses the
     * snackbar. The pay button state is refreshed in all three cases.
     */
    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(wxPayResult: WXPayResult) {
        if (wxPayResult.code == 0) {
            markOrderPaid()
        } else if (wxPayResult.code == -2) {
            mRootView.showPayResultPop(1)
        } else {
            mRootView.dismissSnackBar()
        }

        mRootView.updatePayButtonState()
    }

    /**
     * The chain runs payGoodsOrder, then the Alipay SDK call on the IO scheduler, then
     * queryOrderAfterPay. Only the final observer runs on the main thread. Anything thrown inside
     * the flatMaps reaches createPayObserver's onError.
     */
    private fun subscribeAlipayPay(alipayCall: Observable<GoodsOrderBean>) {
        val subscription = alipayCall
                .observeOn(Schedulers.io())                             // 支付操作给IO线程
                .flatMap { payWithAlipay(it) }                           // 支付
                .flatMap { queryOrderAfterPay(it) }
                .observeOn(AndroidSchedulers.mainThread())              // 结果回到主线程
                .subscribe(createPayObserver())

        addSubscription(subscription)
    }

    /**
     * Success here means only that WeChat was launched. The pay button is reset later by
     * wxPayResult, or right away on failure.
     */
    private fun subscribeWechatPay(wechatCall: Observable<GoodsOrderBean>) {
        val subscription = wechatCall
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {
                    override fun onSuccess(data: GoodsOrderBean) {
                        val wxPayInfo: WXPayInfo = data.pay_data
                        // The API is created and registered with the configured app id before
                        // sendReq. The application context keeps the API from holding on to the
                        // activity.
                        val msgApi = WXAPIFactory.createWXAPI(
                                mRootView.currentActivity.applicationContext,
                                UmengConfig.WEIXIN_APPID, true)
                        msgApi.registerApp(UmengConfig.WEIXIN_APPID)

                        val request = PayReq()
                        request.appId = UmengConfig.WEIXIN_APPID
                        // The signed fields from the server's pay_data are copied unchanged;
                        // packagestr feeds packageValue.
                        request.partnerId = wxPayInfo.partnerid
                        request.prepayId = wxPayInfo.prepayid
                        request.packageValue = wxPayInfo.packagestr
                        request.nonceStr = wxPayInfo.noncestr
                        request.timeStamp = wxPayInfo.timestamp
                        request.sign = wxPayInfo.sign
                        msgApi.sendReq(request)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                        mRootView.updatePayButtonState()
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                        mRootView.updatePayButtonState()
                    }
                })
        addSubscription(subscription)
    }

    /**
     * payV2 takes pay_data.sign as the order string and returns a result map. orderId is added to
     * that map so that queryOrderAfterPay can read it back. A null order puts the text "null"
     * there, and toLong then throws.
     */
    private fun payWithAlipay(order: GoodsOrderBean?) = Observable.just(PayTask(mRootView.currentActivity).payV2(order?.pay_data?.sign, true)
            .also { it["orderId"] = order?.id.toString() })

    /**
     * A fresh observer is built for each Alipay payment, and the outcome pops are all chosen here.
     */
    private fun createPayObserver() = object : BaseSubscribeForV2<GoodsOrderBean>() {
        override fun onSuccess(data: GoodsOrderBean) {
            // Points spent on the order are deducted from the locally cached score. total_score is
            // truncated by toInt, so 120 gives updateUserScore(-120).
            if (data.total_score > 0) {
                AppApplication.updateUserScore(-data.total_score.toInt())
            }
            markOrderPaid()
        }

        override fun onFailure(message: String?, code: Int) {
            super.onFailure(message, code)
            // A null message falls back to the data_error_retry_later string.
            mRootView.showGoodsBuyLimitPop(message ?: mContext.getString(R.string.data_error_retry_later))
            mRootView.updatePayButtonState()
        }

        // HTTP errors are inspected through their body; every other error goes directly to
        // onException.
        override fun onError(e: Throwable) {
            if (e is HttpException) {
                val errorBody = e.response()
                try {
                    if (errorBody?.errorBody() != null) {
                        val responseBodyString = ConvertUtils.getResponseBodyString(errorBody)
                        // handleHttpError gets the first chance; when it returns true, this method
                        // returns before updatePayButtonState.
                        if (handleHttpError(e.code(), responseBodyString)) return
                        // error_type picks the pop. For example, "score_not_enough" gives pop 2,
                        // the four limit types show the server message, and an unknown type gives
                        // pop 1 with the parsed body message.
                        val data: BuyGoodsFailBean = Gson().fromJson(responseBodyString, BuyGoodsFailBean::class.java)
                        when (data.error_type) {
                            "buy_limit_qty_and_days",
                            "order_min_qty",
                            "balance_not_enough",
                            "unsupported_area" -> {
                                mRootView.showGoodsBuyLimitPop(data.message)
                            }
                            "score_not_enough" -> {
                                mRootView.showPayResultPop(2)
                            }
                            else -> mRootView.showPayResultPop(1, ConvertUtils.praseErrorMessage(responseBodyString))
                        }
                        mRootView.updatePayButtonState()
                    } else {
                        // An HTTP error without a body becomes onFailure with the status code and
                        // a null message, so the fallback string is shown.
                        onFailure(null, e.code())
                    }
                } catch (exception: Exception) {
                    // A body that cannot be parsed, or any other exception in this block, falls
                    // back to onException with the original HttpException.
                    onException(e)
                }
            } else {
                onException(e)
            }
        }

        override fun onException(e: Throwable?) {
            super.onException(e)
            // checkScoreNotEnough comes from the base presenter. When it matches, pop 2 is shown,
            // the same pop as for an error_type of "score_not_enough".
            if (checkScoreNotEnough(e)) {
                mRootView.showPayResultPop(2)
            } else {
                if (e?.message.isNullOrEmpty()) {
                    mRootView.showGoodsBuyLimitPop(e?.message ?: mContext.getString(R.string.data_error_retry_later))
                } else {
                    mRootView.showSnackErrorMessage(e?.message)
                }
            }

            mRootView.updatePayButtonState()
        }

    }

    /**
     * Both listed statuses fetch the order again by the orderId stored in payWithAlipay. Any other
     * status throws. For example, status S with memo M gives the message "SM", which onException
     * shows as a snack unless checkScoreNotEnough matches.
     */
    private fun queryOrderAfterPay(result: Map<String, String?>) = when (result["resultStatus"]) {
        "9000" -> // 支付成功
            mShopRepository.getGoddsOrderById(result["orderId"]!!.toLong())
        "8000" -> // 确认中
            mShopRepository.getGoddsOrderById(result["orderId"]!!.toLong())
        else -> throw IllegalArgumentException("${result["resultStatus"]}${result["memo"]}")
    }

    /**
     * Shared by the WeChat event path and the Alipay observer. It sets pay_status to 2 on the
     * view's order, refreshes the view, shows pop 0 and posts the order.
     */
    private fun markOrderPaid() {
        mRootView.goodOrder?.pay_status = "2".toInt()
        mRootView.updateGoodsOrder()
        mRootView.showPayResultPop(0)
        EventBus.getDefault().post(mRootView.goodOrder, "update_goods_order")
    }

    /**
     * 监听 订单id 的评论发送情况，更新订单详情
     *
     * @param dynamicBean 动态\评论
     */
    @Subscriber(mode = ThreadMode.POST, tag = "event_send_dynamic_to_List")
    fun handleSendDynamic(dynamicBean: DynamicDetailBean) {
        // 卖家本人不处理
        if (mRootView.goodOrder?.shopkeeper_id == AppApplication.getMyUserId()) return

        // Only dynamics with a positive id and a commodity whose mall_order_id equals the current
        // order id are handled.
        if (dynamicBean.id != null && dynamicBean.id.toLong() > 0) {
            if (dynamicBean.commodity != null && dynamicBean.commodity.mall_order_id == mRootView.goodOrder?.id) {
                // The observeOn calls hand the work to the main thread before onCommentSuccess
                // touches the view; errors are only printed.
                addSubscription(Observable.just(dynamicBean)
                        .observeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onCommentSuccess(it) }, { it.printStackTrace() }))
            }
        }

    }

    private fun onCommentSuccess(dynamicBean: DynamicDetailBean) {
        if (!dynamicBean.equals(-1)) {
            mRootView.showSnackSuccessMessage(mContext.getString(R.string.goods_comment_success))
            // comment_id is set to 1 on the local bean only, which makes it non-zero before
            // initViewData redraws the screen.
            mRootView.goodOrder?.comment_id = 1L
            mRootView.initViewData()
        }
    }
}
