/*
 * Runs checkout for the shopping cart: it checks each item's quantity limits and whether the
 * address province is excluded, then creates the order through ShopRepository and pays with Alipay
 * or WeChat. goPay drives this path, and its checks stop at the first failure before any request
 * is sent. Alipay results are chained into an order lookup and handled by the shared
 * createOrderSubscriber. For WeChat, this code only launches the app, and the outcome arrives
 * later through the event bus in wxPayResult. updateGoodsNum edits the view's shoppingCartData
 * list in place, and only after the server confirms the change.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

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
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.shop.BuyGoodsFailBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * One instance per fragment component. The view passed to the injected constructor comes from
 * ShoppingCartOrderPresenterModule.
 */
@FragmentScoped
class ShoppingCartOrderPresenter : AppBasePresenter<ShoppingCartOrderContract.View>, ShoppingCartOrderContract.Presenter {

    /**
     * Field-injected, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository

    @Inject
    constructor(rootView: ShoppingCartOrderContract.View) : super(rootView)

    /**
     * 检查数量限制
     */
    private fun checkQuantityLimits(list: java.util.ArrayList<ShoppingCartOrderBean>): Boolean {
        // return@forEach only skips items whose commodity is null. The return false below leaves
        // the whole function at the first item that breaks a limit, so only one popup is shown.
        list.forEach {
            val commody = it.commodity
            if (commody == null) {
                return@forEach
            }
            // A limit of 0 means no limit. Example: order_min_qty 3 and quantity 2 shows the popup
            // with the title and 3, then returns false.
            if (commody.order_min_qty!= 0 && it.quantity < commody.order_min_qty) {
                mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.goods_order_once_min_num_format2,commody.title,commody.order_min_qty))
                mRootView.updatePayButtonState()
                return false
            }
            // Example: order_max_qty 5 and quantity 6 fails here; quantity 5 passes.
            if (commody.order_max_qty != 0 && it.quantity> commody.order_max_qty) {
                mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.goods_order_once_max_num_format2,commody.title,commody.order_max_qty))
                mRootView.updatePayButtonState()
                return false
            }
        }
        return true
    }

    /**
     * 检查不支持区域
     */
    private fun checkRemoteAreas(list: java.util.ArrayList<ShoppingCartOrderBean>,
                                       bean: GoodsAddressBean): Boolean {
        // Matching is by substring on the address province. A remote area "North" matches the
        // province "North Region", and a null province never matches.
        list.forEach {
            val commody = it.commodity
            if (commody == null) {
                return@forEach
            }
            val remoteAreas = commody.remote_areas
            if (remoteAreas == null) {
                return@forEach
            }
            if (remoteAreas.isNotEmpty()) {
                remoteAreas.forEach { remoteArea ->
                    if (bean.province?.contains(remoteArea) ?: false) {
                        mRootView.showGoodsBuyLimitPop(mContext.getString(R.string.not_support_address2, commody.title))
                        mRootView.updatePayButtonState()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Inside the loop, bean is shadowed by the GoodsRequestBean, so at the address_id line bean
     * refers to the address again.
     */
    private fun createOrder(list: java.util.ArrayList<ShoppingCartOrderBean>,bean: GoodsAddressBean, mUserRemark: String?, mPayType: String?) {
        val requestBean = ShoppingCartRequestBean()
        list.forEach {
            val bean = GoodsRequestBean()
            bean.commodity_id = it.commodity_id
            bean.quantity = it.quantity
            // A null option is sent as an empty string.
            bean.commodity_option = it.commodity_option ?: ""

            requestBean.commodities.add(bean)
        }
        requestBean.address_id = bean.id
        requestBean.user_remark = mUserRemark

        // Any other pay type, null included, goes to the last branch. That branch still sends
        // Alipay_AopApp but never calls the SDK, and the order result goes straight to
        // createOrderSubscriber.
        if (mPayType == "AlipayOrder") {
            requestBean.pay_method = "Alipay_AopApp"
            payByAlipay(mShopRepository.createShoppingCartOrder(requestBean))
        } else if (mPayType == "WechatOrder") {
            requestBean.pay_method = "WechatPay_App"
            payByWechat(mShopRepository.createShoppingCartWxOrder(requestBean))
        } else {
            requestBean.pay_method = "Alipay_AopApp"
            addSubscription(mShopRepository.createShoppingCartOrder(requestBean)
                .subscribe(createOrderSubscriber()))
        }
    }


    /**
     * 支付宝支付
     *
     * @param observable
     */
    private fun payByAlipay(observable: Observable<GoodsOrderBean>) {
        // Switching to the IO scheduler moves both flatMaps off the main thread, because payV2
        // blocks until the user finishes paying. The results come back to the main thread for the
        // view.
        val subscription = observable.observeOn(Schedulers.io())
                .flatMap { t -> startAlipayPay(t) }  // 调起支付宝支付
                .flatMap { t -> queryOrderAfterPay(t) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createOrderSubscriber())
        addSubscription(subscription)
    }

    /**
     * 调起支付宝支付
     */
    private fun startAlipayPay(bean: GoodsOrderBean): Observable<Map<String, String>> {
        val aliPay = PayTask(mRootView.currentActivity)
        val result = aliPay.payV2(bean.pay_data.sign, true)
        // The order id is added to the SDK result map so queryOrderAfterPay can fetch the order.
        result["orderId"] = bean.id.toString()
        return Observable.just(result)
    }

    /**
     * Both listed statuses re-fetch the order by id, so createOrderSubscriber receives a
     * GoodsOrderBean either way.
     */
    private fun queryOrderAfterPay(map: Map<String, String>): Observable<GoodsOrderBean> {
        return if ("9000" == map["resultStatus"]) {
            //支付成功
            mShopRepository.getGoddsOrderById(map["orderId"]!!.toLong())
        } else if ("8000" == map["resultStatus"]) {
            //订单支付成功，但是处理中
            mShopRepository.getGoddsOrderById(map["orderId"]!!.toLong())
        } else {
            // Thrown inside flatMap, this reaches createOrderSubscriber.onError and then
            // onException. Its message is the status followed by the memo (status "S" and memo "M"
            // give "SM"), shown in a snackbar.
            throw IllegalArgumentException(map["resultStatus"] + map["memo"])
        }
    }

    /**
     * 微信支付
     *
     * @param observable
     */
    private fun payByWechat(observable: Observable<WXPayInfo>) {
        // A successful subscription only launches the WeChat app. The final payment outcome is not
        // reported here but in wxPayResult.
        val subscription = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscribeForV2<WXPayInfo>() {
                override fun onException(e: Throwable?) {
                    super.onException(e)
                    mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    mRootView.updatePayButtonState()
                }

                override fun onFailure(message: String?, code: Int) {
                    super.onFailure(message, code)
                    mRootView.showSnackErrorMessage(message)
                    mRootView.updatePayButtonState()
                }

                override fun onSuccess(data: WXPayInfo) {
                    //调起微信支付
                    val api = WXAPIFactory.createWXAPI(mRootView.currentActivity.applicationContext, UmengConfig.WEIXIN_APPID,true)
                    // The app id is registered before sendReq so the request is accepted under
                    // that id.
                    api.registerApp(UmengConfig.WEIXIN_APPID)
                    val req =  PayReq()
                    req.appId =  UmengConfig.WEIXIN_APPID
                    req.partnerId = data.partnerid
                    req.prepayId = data.prepayid
                    req.packageValue = data.packagestr
                    req.nonceStr = data.noncestr
                    req.timeStamp = data.timestamp
                    req.sign = data.sign
                    api.sendReq(req)
                }
            })
        addSubscription(subscription)
    }

    override fun getAddress() {
        // userInfoRepository comes from the base presenter. The whole address list goes to the
        // view, and errors fall to the default BaseSubscribeForV2 handling.
        val subscription = userInfoRepository.goodsAddress
                .subscribe(object : BaseSubscribeForV2<List<GoodsAddressBean>>() {
                    override fun onSuccess(data: List<GoodsAddressBean>) {
                        mRootView.updateDefaultAddress(data)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Nothing is loaded when the presenter starts.
     */
    override fun onStart() {

    }
    /**
     * 生成订单
     *
     * @param userRemark 用户备注
     * @param mPayType 支付类型 支付宝/微信
     */
    override fun goPay(mPayType: String?,
                       mShoppingCartOrderBeans: ArrayList<ShoppingCartOrderBean>,
                       mGoodsAddressBean: GoodsAddressBean,
                       userRemark: String?) {
        // 所有验证
        if (!checkQuantityLimits(mShoppingCartOrderBeans)) {
            return
        }
        // The area check runs only after the quantity check passes, so at most one limit popup
        // appears.
        if (!checkRemoteAreas(mShoppingCartOrderBeans, mGoodsAddressBean)) {
            return
        }
        createOrder(mShoppingCartOrderBeans,mGoodsAddressBean, userRemark, mPayType)
    }

    override fun updateGoodsNum(num: Int,position: Int) {
        // position indexes the view's shoppingCartData and is read both when the request is built
        // and when it succeeds, so the list must not shift in between.
        val subscription = mShopRepository.updateShoppingCartGoodsNum(mRootView.shoppingCartData[position].id,
            ShoppingCartUpdateRequestBean(num))
            .subscribe(object : BaseSubscribeForV2<Any>() {
                override fun onException(e: Throwable?) {
                    this@ShoppingCartOrderPresenter.handleRequestError(e)
                }

                override fun onFailure(message: String?, code: Int) {
                    mRootView.showSnackErrorMessage(message)
                }

                override fun onSuccess(data: Any?) {
                    // The quantity is set before removal, so the item is removed when num is 0 or
                    // negative.
                    mRootView.shoppingCartData[position].quantity = num
                    if (num <= 0) {
                        mRootView.shoppingCartData.removeAt(position)
                    }
                    mRootView.updateGoodsNumSuccess()
                }
            })
        addSubscription(subscription)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun isIntegrationCheckError(e: Throwable?): Boolean {
        // True only for an exception whose message is exactly "integration_check".
        return e != null && !TextUtils.isEmpty(e.message) && "integration_check" == e.message

    }

    /**
     * @return 常见错误处理订阅，一般是错误部分自动判断，不用关心，不用写回调
     */
    private fun createOrderSubscriber(): BaseSubscribeForV2<GoodsOrderBean> {
        // This subscriber handles results for both Alipay and plain order creation.
        return object : BaseSubscribeForV2<GoodsOrderBean>() {
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val exception = e as HttpException
                    val response = exception.response()
                    try {
                        if (response != null && response.errorBody() != null) {
                            val responseString = ConvertUtils.getResponseBodyString(response)
                            // If handleHttpError consumes the error, this returns early and the
                            // pay button is not updated.
                            if (handleHttpError(exception.code(), responseString)) {
                                return
                            }
                            val errorResponse = Gson().fromJson<BuyGoodsFailBean>(responseString, BuyGoodsFailBean::class.java)
                            // Error types not listed here show nothing, but the button is still
                            // updated below.
                            when (errorResponse.error_type) {
                                "score_not_enough" -> {
                                    // This uses the same view result as the integration check in
                                    // onException.
                                    mRootView.payResult(2)
                                }
                                "balance_not_enough", "unsupported_area"-> {
                                    mRootView.showGoodsBuyLimitPop(errorResponse.message)
                                }
                                "buy_limit_qty_and_days", "order_min_qty" -> {
                                    mRootView.showGoodsBuyLimitPop(errorResponse.message)
                                }
                            }
                            mRootView.updatePayButtonState()
                        } else {
                            // When there is no error body, onFailure runs with a null message, so
                            // the default retry text is shown.
                            onFailure(null, e.code())
                        }
                    } catch (e2: Exception) {
                        // If reading or parsing the body throws, the original HttpException goes
                        // to onException.
                        onException(exception)
                    }

                } else {
                    onException(e)
                }

            }

            override fun onException(e: Throwable?) {
                super.onException(e)
                if (isIntegrationCheckError(e)) {
                    mRootView.payResult(2)
                } else {
                    // A non-empty message goes to a snackbar. Otherwise a popup shows the fallback
                    // text.
                    if (e?.message != null && !e?.message.isNullOrEmpty()) {
                        mRootView.showSnackErrorMessage(e?.message)
                    } else {
                        mRootView.showGoodsBuyLimitPop(e?.message ?: mContext.getString(R.string.data_error_retry_later))
                    }
                }
                mRootView.updatePayButtonState()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showGoodsBuyLimitPop(message?: mContext.getString(R.string.data_error_retry_later))
                mRootView.updatePayButtonState()
            }

            override fun onSuccess(data: GoodsOrderBean) {
                // The locally cached user score is reduced by the order's score. total_score 120
                // becomes updateUserScore(-120).
                if (data.total_score > 0) {
                    // 扣除积分
                    AppApplication.updateUserScore(-data.total_score.toInt())
                }
                mRootView.payResult(0)
            }
        }
    }


    /**
     * 微信支付结果回调
     */
    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(wxPayResult: WXPayResult) {
        // Code 0 maps to payResult(0) and -2 to payResult(1). Any other code only dismisses the
        // snackbar.
        if (wxPayResult.code == 0) {
            mRootView.payResult(0)
        } else if (wxPayResult.code == -2) {
            mRootView.payResult(1)
        } else {
            mRootView.dismissSnackBar()
        }
        // Runs for every WeChat result, so the button state is refreshed whatever the code.
        mRootView.updatePayButtonState()
    }
}
