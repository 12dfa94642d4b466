/*
 * Drives the goods checkout screen: it checks the buy quantity and the remote-area rules, may show
 * a purchase notice, and then creates the order through ShopRepository. Order creation runs on the
 * io scheduler. Alipay orders then call the Alipay SDK and refetch the order, WeChat orders pass
 * the returned pay data to the WeChat SDK, and any other pay type reports the created order
 * directly. Results reach the view on the main thread, and the result paths end by calling
 * updatePayButtonState. WeChat payment results arrive later through the event-bus subscriber,
 * which needs isEventBusEnabled to return true.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.text.TextUtils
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
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.shop.BuyGoodsFailBean
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@FragmentScoped
class GoodsOrderPresenter @Inject constructor(rootView: GoodsOrderContract.View) : AppBasePresenter<GoodsOrderContract.View>(rootView) , GoodsOrderContract.Presenter {

    /**
     * Field-injected after construction, so it must not be used from the constructor;
     * createGoodsOrder and queryOrderAfterPay read it.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository

    /**
     * 检查购买数量
     */
    private fun checkBuyQuantity(quantity: Int, goodsDetailBean: GoodsBean): Boolean {
        // A limit of 0 means no limit on that side. For example, with min 2 and max 0, quantity 1
        // fails the first branch and quantity 50 passes.
        when {
            goodsDetailBean.order_min_qty != 0 && quantity < goodsDetailBean.order_min_qty -> {
                // 小于一次最少购买
                mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.goods_order_once_min_num_format, goodsDetailBean.order_min_qty))
                // Each failing branch shows the popup and calls updatePayButtonState before
                // returning false, so goPay stops without submitting.
                mRootView.updatePayButtonState()
                return false
            }
            goodsDetailBean.order_max_qty != 0 && quantity > goodsDetailBean.order_max_qty -> {
                // 大于一次最多
                mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.goods_order_once_max_num_format, goodsDetailBean.order_max_qty))
                mRootView.updatePayButtonState()
                return false
            }
            else -> {

                return true
            }
        }

    }

    /**
     * Rejects the address when its province contains any remote-area entry as a substring. For
     * example, an entry "Tibet" matches the province "Tibet Autonomous Region". A null or empty
     * list, or a null province, passes.
     */
    private fun checkRemoteArea(goodsDetailBean: GoodsBean, goodsAddressBean: GoodsAddressBean) : Boolean {
        val areas = goodsDetailBean.remote_areas
        if (areas != null && !areas.isEmpty()) {
            for (area in areas) {
                if (goodsAddressBean.province != null && goodsAddressBean.province.contains(area)) {
                    // 偏远地区，无法购买
                    mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.not_support_address))
                    mRootView.updatePayButtonState()
                    return false
                }
            }
        }
        return true
    }

    /**
     * @param chooseNum 购买的商品数量
     * @param goodsAddressBean 商品选择的地址
     * @param userRemark 买家留言
     */
    private fun submitOrder(goodsBean: GoodsBean, goodsAddressBean: GoodsAddressBean, chooseNum: Int, userRemark: String?, commodityOption: String?, isOrigPrice: Boolean, payType: String?) {
        // The current user is read when this method runs. observeOn(io) moves createGoodsOrder's
        // network call off the main thread, and nothing is sent until one of the branches below
        // subscribes.
        val goodsOrderBeanObservable = Observable.just(AppApplication.getmCurrentLoginAuth().user)
                .observeOn(Schedulers.io())
                .flatMap {
                    userInfoBean ->
                    createGoodsOrder(goodsBean, goodsAddressBean, chooseNum, userRemark, commodityOption, isOrigPrice, payType, userInfoBean)
                }
        // These strings must match the ones createGoodsOrder uses to set pay_method. Any other
        // value, null included, creates an order with no pay_method and reports it through
        // createOrderSubscriber.
        if ("AlipayOrder" == payType) {
            // 支付宝支付
            handleAlipayOrder(goodsOrderBeanObservable)
        } else if ("WechatOrder" == payType) {
            // 微信支付
            handleWechatOrder(goodsOrderBeanObservable)
        } else {
            addSubscription(goodsOrderBeanObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createOrderSubscriber()))
        }

    }

    /**
     * Creates the order, runs the Alipay payment on the io thread, then refetches the order. An
     * error from any step, including the exception thrown by queryOrderAfterPay, goes to
     * createOrderSubscriber.
     */
    private fun handleAlipayOrder(orderObservable: Observable<GoodsOrderBean>) {
        addSubscription(orderObservable
                .observeOn(Schedulers.io())
                .flatMap {
                    payWithAlipay(it)
                }
                .flatMap {
                    queryOrderAfterPay(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createOrderSubscriber())
        )
    }



    /**
     * Only launches the WeChat payment. The final result arrives through wxPayResult, which is why
     * onSuccess does not call updatePayButtonState.
     */
    private fun handleWechatOrder(orderObservable: Observable<GoodsOrderBean>) {
        addSubscription(orderObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {

                    override fun onException(e: Throwable?) {
                        super.onException(e)
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                        mRootView.updatePayButtonState()
                    }

                    override fun onFailure(s: String?, code: Int) {
                        super.onFailure(s, code)
                        mRootView.showSnackErrorMessage(s)
                        mRootView.updatePayButtonState()
                    }

                    override fun onSuccess(data: GoodsOrderBean) {
                        val payDataBean = data.pay_data
                        val msgApi = WXAPIFactory.createWXAPI(mRootView.getCurrentActivity().applicationContext, UmengConfig.WEIXIN_APPID, true)
                        // The app id is registered with the API before sendReq. Every PayReq field
                        // except appId is copied from the server's pay_data.
                        msgApi.registerApp(UmengConfig.WEIXIN_APPID)
                        val request = PayReq().apply {
                            appId = UmengConfig.WEIXIN_APPID
                            partnerId = payDataBean.partnerid
                            prepayId = payDataBean.prepayid
                            packageValue = payDataBean.packagestr
                            nonceStr = payDataBean.noncestr
                            timeStamp = payDataBean.timestamp
                            sign = payDataBean.sign
                        }
                        msgApi.sendReq(request)
                    }
                }))
    }

    /**
     * Shared by the Alipay path and the direct-order path, so it handles both order-creation
     * errors and payment errors.
     */
    private fun createOrderSubscriber() : BaseSubscribeForV2<GoodsOrderBean> {
        return object : BaseSubscribeForV2<GoodsOrderBean>() {
            override fun onException(e: Throwable?) {
                super.onException(e)
                // A throwable whose message is exactly "integration_check" shows result popup 2
                // instead of an error message.
                if (isIntegrationError(e)) {
                    //积分授权失败
                    mRootView.showPayResultPop(2)
                } else {
                    // A non-empty message is shown as a snackbar and returns early, after its own
                    // updatePayButtonState call.
                    if (e != null && !e.message.isNullOrEmpty()) {
                        mRootView.showSnackErrorMessage(e.message)
                        mRootView.updatePayButtonState()
                        return
                    }
                    mRootView.showGoodsBuyLimitPop(e?.message ?: mContext.getString(R.string.data_error_retry_later))
                }
                mRootView.updatePayButtonState()
            }

            override fun onFailure(s: String?, code: Int) {
                super.onFailure(s, code)
                mRootView.showGoodsBuyLimitPop(s ?: mContext.getString(R.string.data_error_retry_later))
                mRootView.updatePayButtonState()
            }

            override fun onSuccess(data: GoodsOrderBean) {
                // 按照后台给定的积分，设置一下
                if (data.getTotal_score() > 0) {
                    // Deducts exactly the score the server reports, e.g. total_score 120 calls
                    // updateUserScore(-120). A score of 0 leaves the local balance unchanged.
                    AppApplication.updateUserScore(-data.getTotal_score().toInt())
                }

                mRootView.showPayResultPop(0)
                mRootView.updatePayButtonState()
            }

            /**
             * HTTP errors are handled here. A missing error body becomes onFailure with the status
             * code. If handleHttpError has already dealt with the error, nothing more happens.
             * Otherwise the body is parsed as BuyGoodsFailBean, and error_type chooses the popup.
             * All other throwables go to onException.
             */
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    try {
                        val errorString = e.response()?.errorBody()
                        if (errorString == null) {
                            onFailure(null, e.code())
                            return
                        }
                        val errorBody = ConvertUtils.getResponseBodyString(e.response())

                        // 通用的 http 错误已处理时不再继续
                        if (handleHttpError(e.code(), errorBody)) {
                            return
                        }

                        val buyGoodsFailBean = Gson().fromJson<BuyGoodsFailBean>(errorBody, BuyGoodsFailBean::class.java)
                        val errorType = buyGoodsFailBean.error_type
                        if (errorType != null) {
                            when (errorType) {
                                "balance_not_enough" -> {
                                    // 该用户余额不足
                                    mRootView.showGoodsBuyLimitPop(buyGoodsFailBean.message)
                                }
                                "buy_limit_qty_and_days" -> {
                                    // 超过购买数量或天数限制
                                    mRootView.showGoodsBuyLimitPop(buyGoodsFailBean.message)
                                }
                                "order_min_qty" -> {
                                    // 低于最少购买数量限制
                                    mRootView.showGoodsBuyLimitPop(buyGoodsFailBean.message)
                                }
                                "score_not_enough" -> {
                                    //积分不足
                                    mRootView.showPayResultPop(2)
                                }
                                "unsupported_area" -> {
                                    // 该地区不支持购买
                                    mRootView.showGoodsBuyLimitPop(buyGoodsFailBean.message)
                                }
                                else -> {
                                    mRootView.showPayResultPop(1, ConvertUtils.praseErrorMessage(errorBody))
                                }
                            }
                        } else {
                            mRootView.showPayResultPop(1, ConvertUtils.praseErrorMessage(errorBody))
                        }
                        // Runs once after any of the error_type branches or the untyped branch.
                        mRootView.updatePayButtonState()
                    } catch (e1: Exception) {
                        // Passes the original HttpException, not the parsing exception e1, so
                        // onException reports the network error.
                        onException(e)
                    }

                } else {
                    onException(e)
                }
            }
        }
    }

    /**
     * 创建订单
     */
    private fun createGoodsOrder(goodsDetailBean: GoodsBean, goodsAddressBean: GoodsAddressBean, chooseNum: Int, userRemark: String?, commodityOption:String?, isOrigPrice: Boolean, payType: String?, userInfoBean: UserInfoBean?): Observable<GoodsOrderBean> {
        // Copies the checkout inputs into the request. pay_method is set only for the two
        // recognised pay types and otherwise keeps its default.
        val buyGoodsRequestBean = CreatOrderRequestBean()
        buyGoodsRequestBean.commodity_id = goodsDetailBean.id
        buyGoodsRequestBean.address_id = goodsAddressBean.id.toLong()
        buyGoodsRequestBean.quantity = chooseNum
        buyGoodsRequestBean.user_remark = userRemark
        buyGoodsRequestBean.commodity_option = commodityOption
        buyGoodsRequestBean.is_orig_price = isOrigPrice
        if ("AlipayOrder" == payType) {
            buyGoodsRequestBean.pay_method = "Alipay_AopApp"
        } else if ("WechatOrder" == payType) {
            buyGoodsRequestBean.pay_method = "WechatPay_App"
        }
        return mShopRepository.createGoodsOrder(buyGoodsRequestBean)
    }

    /**
     * 调支付宝支付
     */
    private fun payWithAlipay(bean: GoodsOrderBean): Observable<Map<String, String>> {
        // 构造PayTask 对象
        val alipay = PayTask(mRootView.getCurrentActivity())
        // 调用支付接口，获取支付结果
        val result = alipay.payV2(bean.pay_data.sign, true)
        // Adds the order id to the SDK's result map so queryOrderAfterPay knows which order to
        // refetch. This runs on the io thread chosen in handleAlipayOrder.
        result["orderId"] = bean.id.toString()
        return Observable.just(result)
    }

    /**
     * 查询订单
     */
    private fun queryOrderAfterPay(payResult: Map<String, String>): Observable<GoodsOrderBean> {
        val result: Observable<GoodsOrderBean>
        // Statuses "9000" and "8000" both refetch the order by id. Any other status throws with
        // the status and memo joined, so status "S" with memo "M" gives the message "SM", which
        // onException shows as a snackbar.
        if ("9000" == payResult["resultStatus"]) { // 支付成功
            result = mShopRepository.getGoddsOrderById(payResult["orderId"]!!.toLong())
        } else if ("8000" == payResult["resultStatus"]) { // 订单处理中
            result = mShopRepository.getGoddsOrderById(payResult["orderId"]!!.toLong())
        } else {
            //支付失败
            throw IllegalArgumentException("${payResult["resultStatus"]}${payResult["memo"]}")
        }

        return result
    }

    /**
     * Always true, so the base presenter puts this presenter on the event bus.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Nothing is released here. Subscriptions go through addSubscription.
     */
    override fun release() {

    }

    /**
     * userInfoRepository comes from the base presenter. No scheduler is set here, and errors get
     * only the base subscriber's handling. The address list goes straight to the view.
     */
    override fun getAddress() {
        addSubscription(userInfoRepository.goodsAddress
                .subscribe(object : BaseSubscribeForV2<List<GoodsAddressBean>>() {
                    override fun onSuccess(data: List<GoodsAddressBean>) {
                        mRootView.updateDefaultAddress(data)
                    }
                }))
    }

    /**
     * The quantity limits are skipped when checkIsBuyOrigin returns true, but the remote-area
     * check always runs. If buying_read is non-empty, the order is submitted only after the
     * notice's right button is clicked. The left button only calls updatePayButtonState.
     * goodsOption's name becomes commodityOption, and it is null when there is no option.
     */
    override fun goPay(payType: String?, goodsBean: GoodsBean, chooseNum: Int, goodsAddressBean: GoodsAddressBean, userRemark: String?, goodsOption: GoodsOptionBean?, isOrigPrice: Boolean) {
        if (!mRootView.checkIsBuyOrigin()) {
            if (!checkBuyQuantity(chooseNum, goodsBean)) {
                return
            }
        }
        if (!checkRemoteArea(goodsBean, goodsAddressBean)) {
            return
        }
        if (!goodsBean.buying_read.isNullOrEmpty()) {
            mRootView.showBuyingReadingPop(goodsBean.buying_read, object : PayReadingPopWindow.CenterPopWindowItemClickListener {
                override fun onLeftClicked() {
                    mRootView.updatePayButtonState()
                }

                override fun onRightClicked() {
                    submitOrder(goodsBean, goodsAddressBean, chooseNum, userRemark, goodsOption?.name, isOrigPrice, payType)
                }
            })
        } else {
            submitOrder(goodsBean, goodsAddressBean, chooseNum, userRemark, goodsOption?.name, isOrigPrice, payType)
        }
    }

    /**
     * Returns true only for a non-null throwable whose message is exactly "integration_check".
     */
    override fun isIntegrationError(throwable: Throwable?) : Boolean {
        return throwable != null && !TextUtils.isEmpty(throwable.message) && ("integration_check" == throwable.message)
    }

    /**
     * The tag must match the one the WeChat result event is posted with. Code 0 shows result popup
     * 0, code -2 shows popup 1, and any other code only dismisses the snackbar. Every case then
     * calls updatePayButtonState.
     */
    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(wxPayResult: WXPayResult) {
        if (wxPayResult.code == 0) {
            mRootView.showPayResultPop(0)
        } else if (wxPayResult.code == -2){
            mRootView.showPayResultPop(1)
        } else {
            mRootView.dismissSnackBar()
        }
        mRootView.updatePayButtonState()
    }


}
