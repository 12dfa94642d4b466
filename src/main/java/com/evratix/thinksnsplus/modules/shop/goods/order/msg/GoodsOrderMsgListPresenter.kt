/*
 * Runs a paged list of shop orders for a view whose userType picks the buyer, seller or admin
 * query, and passes each network page straight to the view without caching it. Order actions
 * (confirm, cancel, delete, change address) call the shop repository and, on success, edit the
 * view's own listDatas at the given position before refreshing it. Two event-bus subscribers keep
 * rows current: one swaps in an updated order by id, and another marks an order as commented once
 * a published dynamic names it. Positions are read again inside callbacks, so they must still
 * point at the same rows when responses arrive.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

@FragmentScoped
class GoodsOrderMsgListPresenter @Inject constructor(rootView: GoodsOrderMsgListContract.View) : AppBasePresenter<GoodsOrderMsgListContract.View>(rootView), GoodsOrderMsgListContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mDynamicDetailBeanV2GreenDao: DynamicDetailBeanGreenDaoImpl

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // There is no local cache: the view always gets null and depends on requestNetData for its
        // rows.
        mRootView.onCacheResponseSuccess(null, isLoadMore)
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // The offset is the number of rows already loaded, not maxId. For example, with 20 rows
        // shown, a load-more asks from offset 20, while a refresh always starts at 0.
        val maxIdKey = if (isLoadMore) mRootView.listDatas.size.toLong() else 0L
        var source =
                when (mRootView.userType) {
                    "user" -> mShopRepository.getGoodsOrders("user", status = null, offset = maxIdKey, include = "subOrders")
                    "shopkeeper" -> {
                        // Only a refresh of the seller list clears the seller's unread count, and
                        // the "update_notice_clean" event lets other subscribers update their
                        // badges.
                        if (!isLoadMore) {
                            // 清除商家未读订单数，成功后通知更新
                            userInfoRepository.clearUserMessageCount("mall_selling_commodity")
                                    .subscribe(object : BaseSubscribeForV2<Any>() {
                                        override fun onSuccess(data: Any?) {
                                            EventBus.getDefault().post("goods_order", "update_notice_clean")
                                        }
                                    })
                        }
                        mShopRepository.getGoodsOrders("shopkeeper", offset = maxIdKey)
                    }
                    "admin" -> mShopRepository.getGoodsOrders("admin", offset = maxIdKey)
                    else -> mShopRepository.getGoodsOrders("user", status = null, offset = maxIdKey, include = "subOrders")
                }
        // Results go to the view unchanged, and insertOrUpdateData returning false means nothing
        // is stored locally.
        source.subscribe(object : BaseSubscribeForV2<List<GoodsOrderBean>>() {
            override fun onSuccess(data: List<GoodsOrderBean>) {
                mRootView.onNetResponseSuccess(data, isLoadMore)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                // A server-side failure carries no throwable, so the view gets null. onError
                // forwards the real throwable.
                mRootView.onResponseError(null, isLoadMore)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                mRootView.onResponseError(throwable, isLoadMore)
            }

        }).run { addSubscription(this) }
    }

    override fun insertOrUpdateData(data: List<GoodsOrderBean>, isLoadMore: Boolean): Boolean {
        return false
    }


    override fun confirmOrdre(position: Int) {
        // The id!! throws if the row has no id, and position must be a valid index in listDatas
        // both now and when the response arrives.
        mShopRepository.confirmGoodsOrder(mRootView.listDatas[position].id!!).subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any?) {
                // The receipt time is set locally as a millisecond string, so the row shows as
                // received without a reload.
                mRootView.listDatas[position].receipt_at = System.currentTimeMillis().toString()
                mRootView.confirmOrderSuccess(position)

            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                handleRequestError(throwable)
            }

        }).run { addSubscription(this) }
    }

    override fun canceledOrder(data: GoodsOrderBean, position: Int) {
        mShopRepository.cancelGoodsOrder(data.id!!).subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(obj: Any?) {
                // The row is marked with pay_status 4 locally rather than by fetching the order
                // again.
                data.pay_status = "4".toInt()
                mRootView.canceledOrderSuccess(data, position)
            }

            override fun onFailure(message: String?, code: Int) {
                mRootView.showSnackErrorMessage(message)
            }

            override fun onError(throwable: Throwable?) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }

        }).run { addSubscription(this) }
    }

    override fun deleteOrder(position: Int) {
        // Sellers delete with the shopkeeperDelete flag. Buyers and every other userType, admin
        // included, send userDelete.
        var observable = when (mRootView.userType) {
            "shopkeeper" -> mShopRepository.updateOrder(mRootView.listDatas[position].id, shopkeeperDelete = 1)
            "user" -> mShopRepository.updateOrder(mRootView.listDatas[position].id, userDelete = 1)
            else -> mShopRepository.updateOrder(mRootView.listDatas[position].id, userDelete = 1)
        }
        observable.subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any?) {
                // The row is removed by the position captured at call time. The whole list is then
                // refreshed because the indices after it shift.
                mRootView.listDatas.removeAt(position)
                mRootView.refreshData()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }

        }).run { addSubscription(this) }
    }

    @Subscriber(tag = "update_goods_order")//更新订单状态
    fun updateGoodsOrder(goodsOrderBean: GoodsOrderBean) {
        // The matching row is replaced on the main thread, where the list is shown, and only its
        // index is refreshed. The map gets the same bean as the event, so both arguments of
        // replaceOrderInList are equal.
        addSubscription(Observable.just(goodsOrderBean)
                .observeOn(AndroidSchedulers.mainThread())
                .map { orderBean -> replaceOrderInList(goodsOrderBean, orderBean) }
                .subscribe({ t -> refreshOrderItem(t) }, { throwable ->
                    logUpdateError(throwable)
                }))
    }

    /**
     * Matching is by id only. The first row with the same id is replaced and its index is
     * returned, or -1 when no row matches.
     */
    private fun replaceOrderInList(goodsOrderBean: GoodsOrderBean, bean: GoodsOrderBean?): Int {
        for (i in mRootView.listDatas.indices) {
            if (mRootView.listDatas[i].id == goodsOrderBean.id) {
                mRootView.listDatas[i] = goodsOrderBean
                return i
            }
        }
        return -1
    }

    private fun logUpdateError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun refreshOrderItem(integer: Int) {
        // -1 means the order is not in this list, so no row is refreshed.
        if (integer != -1) {
            mRootView.refreshData(integer)
        }
    }

    /**
     * Visibility changes need no handling in this presenter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }

    override fun udpateOrderAddress(element: GoodsAddressBean, position: Int) {
        // The row's address bean is replaced only after the server accepts the new address id, and
        // only that position is redrawn.
        val adress_id = element.id
        mShopRepository.updateOrder(
                mRootView.listDatas[position].id, addressId = adress_id)
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        mRootView.listDatas[position].address = element
                        mRootView.refreshData(position)
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.udpate_address_successed))
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onError(throwable: Throwable?) {
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    }

                }).run { addSubscription(this) }
    }

    override fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean) {

        // The order is fetched again so the check uses the server's comment_id and not the
        // possibly stale row. A comment_id of 0 opens the comment screen; any other value, or a
        // failure, does nothing here.
        mShopRepository.getGoddsOrderById(goodsOrderBean.id!!)
                .subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {
                    override fun onSuccess(data: GoodsOrderBean) {
                        if (data.comment_id == 0L) {
                            mRootView.goSendGoodsComment(goodsOrderBean)
                        }
                    }

                }).run { addSubscription(this) }

    }

    @Subscriber(mode = ThreadMode.POST, tag = "event_send_dynamic_to_List")
    fun handleSendDynamic(dynamicBean: DynamicDetailBean) {
        // Seller and admin lists ignore the event because only buyers comment on orders.
        if (mRootView.userType != "user") {//只有用户端处理评论
            return
        }
        // Dynamics with a null or non-positive id, or with no commodity, are skipped, which also
        // makes the commodity!! in findOrderIndex hold.
        if (dynamicBean.id == null || dynamicBean.id!!.toLong() <= 0 || dynamicBean.commodity == null) { // 未发布的动态过滤
            return
        }
        // The index search runs on the computation scheduler, and its result is handled on the
        // main thread, where the view is updated.
        val applyObservable = Observable.just(dynamicBean)
                .observeOn(Schedulers.computation())
                .map { bean -> findOrderIndex(dynamicBean) }
        val mapFunc = { throwable: Throwable -> logSendError(throwable) }

        addSubscription(applyObservable!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer -> showCommentSuccess(integer) }, mapFunc))
    }

    private fun logSendError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun showCommentSuccess(integer: Int?) {
        // An index of -1 means no row in this list matches the dynamic's order, so no message is
        // shown and nothing changes.
        if (integer != -1) {
            mRootView.showSnackSuccessMessage(mContext.getString(R.string.goods_comment_success))
            // A nonzero comment_id marks the row as commented locally, without asking the server.
            mRootView.listDatas[integer!!].comment_id = 1
            mRootView.refreshData()
        }
    }


    /**
     * Returns the index of the first row whose id equals the commodity's mall_order_id, or -1. A
     * null mall_order_id never matches.
     */
    fun findOrderIndex(dynamicBean: DynamicDetailBean): Int {
        for (bean in mRootView.listDatas) {
            val id = dynamicBean.commodity!!.mall_order_id
            val orderId = bean.id
            if (id != null && id == orderId) {
                return mRootView.listDatas.indexOf(bean)
            }
        }
        return -1
    }

    /**
     * 是否存在该订单发送中或发送失败的评论动态
     */
    override fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean {
        // Reads this user's locally stored dynamics that are still sending or failed to send, and
        // looks for one whose commodity names this order's id.
        val dynamicDetailBeanList = mDynamicDetailBeanV2GreenDao.getSendingOrFailedDynamics(AppApplication.getMyUserId(), 0)
        for (bean in dynamicDetailBeanList) {
            if (bean.commodity != null && bean.commodity!!.mall_order_id != null && bean.commodity!!.mall_order_id == goodsOrderBean.id) {
                return true
            }
        }
        return false
    }
}
