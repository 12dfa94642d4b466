/*
 * Lists goods orders. It injects its presenter through Dagger in onCreateView, before the base
 * fragment builds its view. It gives the base list an order adapter that reports swipe clicks to
 * this fragment and button clicks to GoodsOrderMsgListActions. Cancel and confirm results, as well
 * as the "event_update_goods_order" bus event, each refresh a single row by position. Success
 * messages appear only for address updates, or while the fragment is visible and the current
 * activity is MineOrderContainerActivity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.ActivityHandler
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.home.message.MessageAdapterV2
import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import javax.inject.Inject
import org.simple.eventbus.Subscriber

open class GoodsOrderMsgListFragment : TSListFragment<GoodsOrderMsgListContract.Presenter, GoodsOrderBean>(),
        GoodsOrderMsgListContract.View,
        MessageAdapterV2.OnSwipeItemClickListener{

    @Inject
    lateinit var goodsOrderMsgListPresenter: GoodsOrderMsgListPresenter
    override fun isNeedRefreshDataWhenComeIn(): Boolean {
        return true
    }

    override fun getItemDecorationSpacing(): Float {
        return 0f
    }

    override fun setEmptView(): Int {
        return R.mipmap.img_default_nothing
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): GoodsOrderMsgListFragment{
            val fragment = GoodsOrderMsgListFragment()
            // Arguments are set only when a bundle is given. Otherwise the fragment keeps its
            // default arguments.
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun getAdapter(): CommonAdapter<GoodsOrderBean> {
        val adapter = GoodsOrderMsgListAdapter(context!!,mListDatas)
        adapter.setOnSwipeItemClickListener(this)
        adapter.setOnCommentBtClickListener(GoodsOrderMsgListActions(this))
        // A buyer's rows show the shops and offer receipt and comment; the others show the buyers.
        adapter.merchantMode = userType == "user"
        return adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must finish before super.onCreateView, so the injected fields are set before
        // the base class builds the list and its adapter.
        DaggerGoodsOrderMsgListPresenterComponent
                .builder().appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsOrderMsgListPresenterModule(GoodsOrderMsgListPresenterModule(this)).build()
                .inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun canceledOrderSuccess(data: GoodsOrderBean, position: Int) {
        // Only the row at position is rebound, using the bean already stored in mListDatas.
        refreshData(position)
    }


    open fun doNothing(){

    }
    override fun useEventBus(): Boolean = true

    override fun onRightClick(position: Int) {
        // Deletion is left to the presenter, which receives only the row position.
        mPresenter.deleteOrder(position)
    }

    @Subscriber(tag = "event_update_goods_order")
    fun updateOrderItem(goodsOrderBean: GoodsOrderBean){
        // 数据存在才刷新
        val position = mListDatas.indexOfFirst { it.id == goodsOrderBean.id  }
        if (position >= 0) {
            mListDatas[position] = goodsOrderBean
            refreshData(position)
        }

    }

    override fun setUseSatusbar(): Boolean = false
    override fun setUseStatusView(): Boolean = false
    override fun showToolbar(): Boolean = false
    override fun showToolBarDivider(): Boolean = false
    override fun sethasFixedSize(): Boolean  = true
    override fun onLeftClick(position: Int) {}

    override fun confirmOrderSuccess(position: Int) {
        // 刷新用户订单
        refreshData(position)
    }

    override fun showSnackSuccessMessage(message: String?) {
        // 更新收货地址成功时直接提示
        if(getString(R.string.udpate_address_successed) == message){
            super.showSnackSuccessMessage(message)
            return
        }

        // Other messages show only while this fragment is the visible page and the current
        // activity is MineOrderContainerActivity.
        if(userVisibleHint &&
                (ActivityHandler.getInstance().currentActivity() is MineOrderContainerActivity ||
                        ActivityHandler.getInstance().currentActivity() is MineOrderContainerActivity) ){
            super.showSnackSuccessMessage(message)
        }
    }
}
