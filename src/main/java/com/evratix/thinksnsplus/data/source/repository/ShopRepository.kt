/*
 * Forwards each shop call to ShopClient and applies onMain, so requests run on the io scheduler
 * and replies are observed on the main thread. Kotlin defaults fill optional arguments with null,
 * which Retrofit then leaves out of the request. The WeChat cart order reuses the cart-order
 * endpoint and keeps only the payment data, and updateOrder throws at once when its id is null,
 * before any request is built.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import rx.Observable
import javax.inject.Inject

/**
 * The shop on the server: goods and their orders; replies come on the main thread.
 */
class ShopRepository @Inject constructor(serviceManager: ServiceManager) {

    private val mClient = serviceManager.shopClient

    /**
     * The order request goes as JSON; the reply is the created order.
     */
    fun createGoodsOrder(request: CreatOrderRequestBean): Observable<GoodsOrderBean> = mClient.createGoodsOrder(request).onMain()

    fun getGoddsOrderById(id: Long): Observable<GoodsOrderBean> = mClient.getGoodsOrder(id).onMain()

    /**
     * offset follows parameters with defaults, so Kotlin callers skipping status must name it, as
     * in getGoodsOrders("user", offset = 0). Java callers get no defaults and pass all four.
     */
    fun getGoodsOrders(type: String, status: String? = null, offset: Long, include: String? = null): Observable<List<GoodsOrderBean>> =
            mClient.getGoodsOrders(type, status, offset, include).onMain()

    fun cancelGoodsOrder(id: Long): Observable<Any> = mClient.cancelGoodsOrder(id).onMain()

    fun confirmGoodsOrder(id: Long): Observable<Any> = mClient.confirmGoodsOrder(id).onMain()

    /**
     * payMethod is sent as the pay_method form field.
     */
    fun payGoodsOrder(id: Long, payMethod: String): Observable<GoodsOrderBean> = mClient.payGoodsOrder(id, payMethod).onMain()

    /** Deletes the order for one side (1), or changes its address. */
    fun updateOrder(id: Long?, shopkeeperDelete: Int? = null, userDelete: Int? = null, addressId: Int? = null): Observable<Any> =
            mClient.updateOrder(id!!, shopkeeperDelete, userDelete, addressId).onMain()

    /**
     * Same endpoint as createShoppingCartWxOrder, but here the whole order comes back.
     */
    fun createShoppingCartOrder(request: ShoppingCartRequestBean): Observable<GoodsOrderBean> = mClient.createShoppingCartOrder(request).onMain()

    /** Orders the cart's goods with WeChat and answers what WeChat needs to pay them. */
    fun createShoppingCartWxOrder(request: ShoppingCartRequestBean): Observable<WXPayInfo> =
            mClient.createShoppingCartOrder(request).map { it.pay_data }.onMain()

    fun updateShoppingCartGoodsNum(id: Long, request: ShoppingCartUpdateRequestBean): Observable<Any> =
            mClient.updateShoppingCartGoodsNum(id, request).onMain()

    fun getExpressList(orderId: Long): Observable<List<ExpressInfoBean>> = mClient.getExpressList(orderId).onMain()

    fun addExpress(orderId: Long, company: String, number: String): Observable<ExpressInfoBean> =
            mClient.addExpress(orderId, company, number).onMain()

    /**
     * goodsCategories is Kotlin's property form of getGoodsCategories() on the Java interface, as
     * vipConfig is below.
     */
    fun getGoodsCategories(): Observable<List<GoodsCategoriesBean>> = mClient.goodsCategories.onMain()

    fun checkMerchantInfo(): Observable<MerchantInfoCheckBean> = mClient.checkMerchantInfo().onMain()

    fun getVipConfig(): Observable<VipConfigBean> = mClient.vipConfig.onMain()

    fun getBrands(offset: Int, limit: Int): Observable<List<BrandBean>> = mClient.getBrands(offset, limit).onMain()

    /**
     * createGoods and updateGoods send the same bean; only the update adds goodsId to the path.
     */
    fun createGoods(goods: SendGoodsDataBean): Observable<GoodsBean> = mClient.createGoods(goods).onMain()

    /** Updates the goods whose id is goods.goodsId. */
    fun updateGoods(goods: SendGoodsDataBean): Observable<GoodsBean> = mClient.updateGoods(goods.goodsId, goods).onMain()
}
