/*
 * Binds each order to a swipeable row: tapping the left area opens the order's details, and
 * tapping the right area hands the row position to the swipe listener. Each row holds its own
 * nested list, built from the order or from its sub-order entries. merchantMode picks the status
 * text and buttons, and then pay_status overrides them for the awaiting-payment, cancelled and
 * timed-out cases. Swipe state lives in one SwipeItemRecyclerMangerImpl: every swipe interface
 * method forwards to it, and each row registers with it in convert. Button taps are throttled to
 * one per second and go to OnCommentBtClickLisener, or start the detail or express activities.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemMangerImpl
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.SubGoodsOrder
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.home.message.MessageAdapterV2
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class GoodsOrderMsgListAdapter(context: Context,
                               datas: List<GoodsOrderBean>)
    : CommonAdapter<GoodsOrderBean> (context, R.layout.item_goods_order_msg,datas),
        SwipeAdapterInterface,
        SwipeItemMangerInterface {

    /**
     * This manager is created with this adapter and tracks open rows by adapter position. It backs
     * every swipe interface method below and the close calls made from row clicks.
     */
    private val swipeItemManger: SwipeItemMangerImpl? = SwipeItemRecyclerMangerImpl(this)
    private var onSwipeItemClickListener:MessageAdapterV2.OnSwipeItemClickListener? = null
    private var onCommentBtClickListener: OnCommentBtClickLisener? = null

    /**
     * convert reads this on every bind and passes it to the nested delegate, so set it before rows
     * bind. Rows that are already bound keep their old look until they are rebound.
     */
    var merchantMode: Boolean = false

    fun setOnCommentBtClickListener(l: OnCommentBtClickLisener) {
        onCommentBtClickListener = l
    }

    fun setOnSwipeItemClickListener(onSwipeItemClickListener: MessageAdapterV2.OnSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener
    }

    /**
     * A parent order is flattened into one list by adding every entry of each sub order, so sub
     * orders holding 2 and 1 entries give 3 rows. Any other order, and a parent order without sub
     * orders, is shown as a single row of itself.
     */
    private fun bindSubOrders(holder: ViewHolder, bean: GoodsOrderBean, position: Int) {
        val recyclerGoodsList = holder.getView<RecyclerView>(R.id.rv_datas)
        var newData = SubGoodsOrder<GoodsOrderBean>()
        if (bean.parentOrder && bean.sub_orders != null) {
            newData = SubGoodsOrder<GoodsOrderBean>().apply {
                bean.sub_orders.forEach {
                    addAll(it)
                }
            }
        } else {
            newData.add(bean)
        }
        // A fresh layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous order's entries.
        recyclerGoodsList.layoutManager = LinearLayoutManager(holder.convertView.context)
        recyclerGoodsList.adapter = MultiItemTypeAdapter(holder.convertView.context, newData).apply {
            addItemViewDelegate(GoodsMuilteOrderContentAdapter(merchantMode))
        }
    }

    private fun isSwipeOpen() : Boolean{
        val openItems = swipeItemManger?.getOpenItems()
        // An empty list, or a list whose first entry is -1, counts as no open row. Only the first
        // entry is checked.
        return openItems!!.isNotEmpty() && openItems[0] > -1
    }

    override fun setMode(mode: Attributes.Mode) {
        swipeItemManger!!.setMode(mode)
    }

    override fun getMode(): Attributes.Mode {
        return swipeItemManger!!.getMode()
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Every position uses the same view id, which the manager looks up inside each bound row.
        return R.id.swipe
    }

    override fun getOpenItems(): MutableList<Int> {
        return swipeItemManger!!.getOpenItems()
    }

    override fun isOpen(position: Int): Boolean {
        return swipeItemManger!!.isOpen(position)
    }

    override fun getOpenLayouts(): MutableList<SwipeLayout> {
        return swipeItemManger!!.getOpenLayouts()
    }

    override fun openItem(position: Int) {
        swipeItemManger!!.openItem(position)
    }

    override fun closeAllExcept(layout: SwipeLayout) {
        swipeItemManger!!.closeAllExcept(layout)
    }

    override fun removeShownLayouts(layout: SwipeLayout) {
        swipeItemManger!!.removeShownLayouts(layout)
    }

    override fun closeItem(position: Int) {
        swipeItemManger!!.closeItem(position)
    }

    override fun closeAllItems() {
        swipeItemManger!!.closeAllItems()
        swipeItemManger.closeAllItems()
    }

    override fun convert(holder: ViewHolder, data: GoodsOrderBean, position: Int) {
        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe)
        val tvState = holder.getTextView(R.id.tv_send_state)
        swipeLayout?.setShowMode(SwipeLayout.ShowMode.LayDown)
        swipeLayout?.addSwipeListener(object : SimpleSwipeListener() {})

        //swipeItemManger 相当于一个Observable，View相当于一observer，注册后就可以接收到广播。
        swipeItemManger!!.bindView(holder.convertView, position)
        bindSubOrders(holder,data,position)
        // The cash total and the score total are shown in one string. The score is labelled with
        // the name SystemRepository.getGoldName returns.
        holder.setText(R.id.tv_price, ShopUtils.convertDisplayPriceWithColorForOrder(
                holder.convertView.context,
                data.total_amount,
                data.total_score,
                SystemRepository.getGoldName(context!!.applicationContext),
                R.color.colorW3,
                R.color.important_for_content));
        if (merchantMode){
            tvState.background = null
            // Whether tv_comment is visible depends only on shipment here. The pay_status branches
            // further down can still show it or hide it.
            if (data.expresses_count > 0){
                holder.setVisible(R.id.tv_comment, View.VISIBLE)
                tvState?.setTextColor(ContextCompat.getColor(context, R.color.colorW1))
                tvState?.text = context.getString(R.string.look_goods_express)
            }else {
                //等待发货不能查看物流和评价
                tvState?.setTextColor(ContextCompat.getColor(context, R.color.normal_for_disable_button_b3_text))
                tvState?.text = context.getString(R.string.wait_send_goods)
                holder.setVisible(R.id.tv_comment, View.GONE)
            }
            //判断是否已经评价
            if (data.comment_id > 0){
                // A commented order's button does nothing, whatever this row showed before.
                holder.getView<View>(R.id.tv_comment).setOnClickListener(null)
                holder.getView<View>(R.id.tv_comment).setOnLongClickListener(null)
                holder.setText(R.id.tv_comment, mContext.getString(R.string.had_commentd))
                holder.setBackgroundRes(R.id.tv_comment,R.drawable.shape_circle_box_gray)
                holder.setTextColorRes(R.id.tv_comment,R.color.general_for_loading_more)
            }else {
                //订单签收后才可以评价
                val isReceiptEmpty  = data.receipt_at == null || data.receipt_at.isEmpty()
                holder.setText(R.id.tv_comment, mContext.getString(if (isReceiptEmpty){
                    R.string.confirm_receipt
                }else {
                    R.string.goods_point_comment
                }))
                holder.setBackgroundRes(R.id.tv_comment, R.drawable.shape_bg_circle_box_themcolor)
                holder.setTextColorRes(R.id.tv_comment, R.color.important_for_content)

                // comment_id is read again when the button is tapped. A bean whose comment_id
                // becomes positive after this bind therefore stops reaching the listener.
                RxView.clicks(holder.getView(R.id.tv_comment))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe{
                            if (data.comment_id > 0){
                                return@subscribe
                            }
                            onCommentBtClickListener?.onCommentBtClick(position)
                        }

                // isReceiptEmpty is captured at bind time. A long press reaches the listener only
                // when the button read as the comment label at that bind.
                RxView.longClicks(holder.getView(R.id.tv_comment))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            if (isReceiptEmpty){
                                return@subscribe
                            }
                            onCommentBtClickListener?.onCommentBtLongClick(position)
                        }
            }

        }else {
            // In this mode tv_send_state is styled as a button while nothing has shipped, and as a
            // grey box once expresses_count is above 0.
            if (data.expresses_count.toInt() == 0){
                tvState?.setTextColor(ContextCompat.getColor(context, R.color.colorW1))
                tvState?.background = ContextCompat.getDrawable(context, R.drawable.shape_button_user_follow_stroke)
                // 没有发货的时候
                tvState?.text = context.getString(R.string.input_send_goods_info)
            }else {
                tvState?.setTextColor(ContextCompat.getColor(context, R.color.normal_for_disable_button_b3_text))
                tvState?.background = ContextCompat.getDrawable(context, R.drawable.shape_circle_box_gray)
                // 已经发货的时候
                tvState?.text = context.getString(R.string.goods_sended)
            }
            // 发货状态右边距为0
            val layoutParams = LinearLayout.LayoutParams(holder.getTextView(R.id.tv_send_state).layoutParams)
            layoutParams.rightMargin = 0
            holder.getTextView(R.id.tv_send_state).layoutParams = layoutParams
            // 评论按钮不显示
            holder.setVisible(R.id.tv_comment, View.GONE)
        }

        // 待支付
        if (data.pay_status == "0".toInt()){
            holder.setVisible(R.id.tv_change_address, View.VISIBLE)
            holder.setBackgroundRes(R.id.tv_change_address, R.drawable.shape_circle_box_gray)

            RxView.clicks(holder.getView<TextView>(R.id.tv_change_address))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{
                        onCommentBtClickListener?.updateAddress(data,position)
                    }
            holder.setVisible(R.id.tv_comment, View.VISIBLE)
            holder.setText(R.id.tv_comment, mContext.getString(R.string.to_pay))
            holder.setBackgroundRes(R.id.tv_comment, R.drawable.shape_bg_circle_box_themcolor)
            holder.setTextColorRes(R.id.tv_comment, R.color.important_for_content)
            RxView.clicks(holder.getView(R.id.tv_comment))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{
                        // Paying goes through OrderDetailActivity with !merchantMode as its flag,
                        // the same flag a left-area tap passes.
                        OrderDetailActivity.start(context, data,!merchantMode)
                    }
            holder.setVisible(R.id.tv_send_state, View.VISIBLE)
            holder.setText(R.id.tv_send_state, mContext.getString(R.string.cancle_order))
            holder.setBackgroundRes(R.id.tv_send_state, R.drawable.shape_circle_box_gray)
            holder.setTextColorRes(R.id.tv_send_state, R.color.important_for_content)
            RxView.clicks(holder.getView(R.id.tv_send_state))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{
                        onCommentBtClickListener?.cancleOrder(data,position)
                    }
        }else if (data.pay_status == "4".toInt()){
            // 已经取消
            tvState.setOnClickListener(null)
            holder.setVisible(R.id.tv_send_state, View.VISIBLE)
            holder.setText(R.id.tv_send_state, mContext.getString(R.string.cancled_order))
            holder.setBackgroundRes(R.id.tv_send_state, 0)
            holder.setVisible(R.id.tv_comment, View.GONE)
            holder.setVisible(R.id.tv_change_address, View.GONE)
        }else if (data.pay_status == "3".toInt()){
            // 已超时
            tvState.setOnClickListener(null)
            holder.setVisible(R.id.tv_send_state, View.VISIBLE)
            holder.setText(R.id.tv_send_state, mContext.getString(R.string.is_time_out))
            holder.setBackgroundRes(R.id.tv_send_state, 0)
            holder.setVisible(R.id.tv_comment, View.GONE)
            holder.setVisible(R.id.tv_change_address, View.GONE)
        }else {
            // For any other status the routing is decided at tap time. With merchantMode on,
            // details open with false. With it off, 0 shipments opens ExpressInputActivity, and 2
            // shipments opens details with true.
            holder.setVisible(R.id.tv_change_address, View.GONE)
            // 发货状态点击
            RxView.clicks(tvState)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{

                        if (merchantMode) {
                            OrderDetailActivity.start(context, data, false)

                        }else {
                            if (data.expresses_count.toInt() == 0) {
                                ExpressInputActivity.start(context, null, data)
                            } else {
                                OrderDetailActivity.start(context, data, true)
                            }
                        }
                    }
        }

        // 事件处理
        RxView.clicks(holder.getView(R.id.tv_right))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe{
                    // The listener gets the bound position first, and then every open swipe is
                    // closed.
                    onSwipeItemClickListener?.onRightClick(position)
                    swipeItemManger?.closeAllItems()
                }

        RxView.clicks(holder.getView(R.id.rl_left))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // If any row is swiped open, a tap only closes the open rows and opens
                    // nothing.
                    if(isSwipeOpen()){
                        closeAllItems()
                        return@subscribe
                    }
                    OrderDetailActivity.start(context,data,!merchantMode)
                    if (swipeItemManger?.isOpen(position) == false)
                        onSwipeItemClickListener?.onLeftClick(position)
                    swipeItemManger?.closeAllItems()
                }
    }

    /**
     * Each callback receives the position captured when the row was bound. That position is stale
     * if rows shift without being rebound.
     */
    interface OnCommentBtClickLisener{
        fun onCommentBtClick(position: Int)
        fun onCommentBtLongClick(position: Int)

        fun updateAddress(data: GoodsOrderBean, position: Int)
        fun continueToPay(data: GoodsOrderBean, position: Int)
        fun cancleOrder(data: GoodsOrderBean, position: Int)
    }
}
