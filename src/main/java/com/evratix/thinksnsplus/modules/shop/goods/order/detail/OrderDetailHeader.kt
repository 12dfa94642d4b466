/*
 * Builds and fills the header of the order detail screen. Construction inflates the layout, looks
 * up its child views and subscribes throttled click handlers that forward to the owning fragment.
 * bind fills the address, goods list, price section, order number, time, remark and source label
 * from one GoodsOrderBean. updateAddress refreshes only the address. The price area shows either a
 * cost breakdown, for pay statuses 0, 3 and 4, or a single total line for any other status.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.SubGoodsOrder
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsMuilteOrderContentAdapter
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import java.util.concurrent.TimeUnit

/**
 * fragment supplies the inflation context and receives every button action. saleOrder is inverted
 * before it is passed to the goods item delegate.
 */
class OrderDetailHeader (val fragment:OrderDetailFragment,val saleOrder:Boolean) {

    /**
     * Last bean given to bind, or to updateAddress when non-null; later in bind it is read back
     * with !! after bind has set it.
     */
    var order: GoodsOrderBean? = null

    /**
     * Inflated without a parent, so the root's XML layout params are not applied; matching width
     * and wrapping height are set here instead.
     */
    val rootView: View = LayoutInflater.from(fragment.context).inflate(R.layout.view_order_detail_header,null).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
    }
    val addressView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_address)
    val addressNameView: TextView = rootView.findViewById(R.id.tv_address_name)
    val goodsRecycler: RecyclerView = rootView.findViewById(R.id.rv_goods_order)
    val priceDetail: ViewGroup = rootView.findViewById(R.id.rl_price_detail)
    val scoreUsefulTitle: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_score_useful_title)
    val memberSaveTitle: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_member_save_title)
    val goodsExpressTitle: TextView = rootView.findViewById(R.id.tv_goods_express_title)
    val goodsPriceView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_goods_price)
    val scoreUsefulView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_score_useful)
    val memberSaveView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_member_save)
    val goodsExpressView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_goods_express)
    val finalPriceView: TextView = rootView.findViewById(com.mdj.mcp.R.id.tv_final_price)
    val totalPriceView: TextView = rootView.findViewById(R.id.txt_total_price)
    val orderInfoLayout: RelativeLayout = rootView.findViewById(R.id.ll_order_info)
    val orderNumView: TextView = rootView.findViewById(R.id.txt_order_num)
    val orderTimeView: TextView = rootView.findViewById(R.id.txt_order_time)
    val orderMarkView: TextView = rootView.findViewById(R.id.txt_order_mark)
    val waitSalerSendView: TextView = rootView.findViewById(R.id.txt_wait_saler_send)
    val orderMarkTitleView: TextView = rootView.findViewById(R.id.txt_order_mark_title)
    val rePayLayout: ViewGroup = rootView.findViewById(R.id.ll_re_pay)
    val fromView: TextView = rootView.findViewById(R.id.txt_from)

    /**
     * Clicks are subscribed once per header, so later bind calls do not add more subscriptions.
     */
    init {
        bindClicks()
    }

    private fun bindAddress(bean: GoodsOrderBean) {
        // Parts are joined with no separator, and a null part adds nothing.
        addressView.text = StringBuilder()
                .append(if (bean.address.province == null) "" else bean.address.province)
                .append(if (bean.address.city == null) "" else bean.address.city)
                .append(if (bean.address.county == null) "" else bean.address.county)
                .append(if (bean.address.detail == null) "" else bean.address.detail)
                .toString()
        addressNameView.text = "${bean.address.name} ${bean.address.phone}"
    }

    /**
     * A parent order is flattened into its sub orders; one with null sub_orders counts itself, as
     * in bind. Each item adds (market_price + spec price) * quantity, and items with no commodity
     * add nothing. For example, 1000 + 200 at quantity 2 adds 2400.
     */
    private fun calcGoodsTotal(bean: GoodsOrderBean): Long {
        val beans = mutableListOf<GoodsOrderBean>()
        if (bean.parentOrder && bean.sub_orders != null) {
            bean.sub_orders.forEach {
                beans.addAll(it)
            }
        } else beans.add(bean)
        return beans.fold(0L, { acc, orderBean ->
            orderBean.commodity?.run {
                acc + (market_price + ShoppingCartAdapter.solveGoodsBeanSpec(orderBean)) * orderBean.quantity
            } ?: acc
        })
    }


    /**
     * throttleFirst keeps only the first click in each one-second window, so a double tap runs the
     * fragment action once.
     */
    private fun bindClicks() {
        RxView.clicks(rootView.findViewById<View>(R.id.tv_change_address)).throttleFirst(1, TimeUnit.SECONDS).subscribe { this.onChangeAddressClick(it) }
        RxView.clicks(rootView.findViewById<View>(R.id.tv_cancel_order)).throttleFirst(1, TimeUnit.SECONDS).subscribe { this.onCancelOrderClick(it) }
        RxView.clicks(rootView.findViewById<View>(R.id.tv_repay)).throttleFirst(1, TimeUnit.SECONDS).subscribe { this.onRepayClick(it) }
    }


    private fun onChangeAddressClick(v: Void?) {
        fragment.gotoAddressList()
    }

    /**
     * Only hands off to the fragment; the header's own state is not changed here.
     */
    private fun onCancelOrderClick(v: Void?) {
        fragment.showDeleteOrderTip()
    }

    private fun onRepayClick(v: Void?) {
        fragment.onPayClick()
    }


    /**
     * Swaps the single total line for the breakdown and fills every row from the bean. When
     * freight is 0, both freight rows are hidden.
     */
    private fun bindPrice(bean: GoodsOrderBean,context:Context) {
        totalPriceView.visibility = GONE
        priceDetail.visibility = VISIBLE
        if (bean.freight == 0L) {
            goodsExpressTitle.visibility = GONE
            goodsExpressView.visibility = GONE
        } else {
            goodsExpressTitle.visibility = VISIBLE
            goodsExpressView.visibility = VISIBLE
            goodsExpressView.text = context.resources.getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context, bean.freight))
        }
        //运费
        val freight = bean.freight
        // Amount actually paid, counting both the paid amount and the balance portion.
        val paid = bean.pay_amount + bean.pay_balance
        //商品总价
        val goodsTotal = calcGoodsTotal(bean)
        //优惠
        val memberSave = freight + goodsTotal - paid
        // Goods total less the discount, shown as the exclusive price. With the numbers above,
        // 2400 - 500 = 1900.
        val scoreFound = goodsTotal - memberSave
        goodsPriceView.text = context.resources.getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context, goodsTotal))
        if (memberSave > 0) {
            scoreUsefulTitle.visibility = VISIBLE
            scoreUsefulView.visibility = VISIBLE
            memberSaveTitle.visibility = VISIBLE
            memberSaveView.visibility = VISIBLE
            scoreUsefulTitle.text = context.getString(R.string.member_exclusive_price_tip, context.getString(R.string.vip))
            memberSaveTitle.text = context.getString(R.string.member_save_tip, context.getString(R.string.vip))
            scoreUsefulView.text = context.getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context, scoreFound))
            memberSaveView.text = context.getString(R.string.goods_order_member_save_forat, ShopUtils.convertPriceToStr(context, memberSave))
        } else {
            scoreUsefulTitle.visibility = GONE
            scoreUsefulView.visibility = GONE
            memberSaveTitle.visibility = GONE
            memberSaveView.visibility = GONE
        }
        // The final price shown is paid. By the formula above, paid always equals goods plus
        // freight minus the discount.
        finalPriceView.text = goodsExpressView.resources.getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(goodsExpressView.context, paid))
    }

    /**
     * True when the logged-in user is this order's shopkeeper. In the fallback pay-status branch,
     * bind uses it to hide the waiting-for-seller label.
     */
    fun isOwnShop(goodsOrderBean: GoodsOrderBean):Boolean{
        return goodsOrderBean.shopkeeper_id == AppApplication.getMyUserId()
    }


    fun bind(goodsOrderBean: GoodsOrderBean) {
        order = goodsOrderBean
        bindAddress(goodsOrderBean)
        // Same flattening as calcGoodsTotal: a parent order with null sub_orders shows itself.
        val goodOrders = SubGoodsOrder<GoodsOrderBean>()
        if (goodsOrderBean.parentOrder && goodsOrderBean.sub_orders != null) {
            goodsOrderBean.sub_orders.forEach { goodOrders.addAll(it) }
        } else goodOrders.add(goodsOrderBean)

        // The context is taken from a header view, not from the fragment.
        val context = goodsExpressView.context
        // Resets the label's colour and text before the switch. Without this, the grey timeout or
        // closed text from an earlier bind would remain when the header is rebound to another
        // status.
        waitSalerSendView.setTextColor(ContextCompat.getColor(context,R.color.themeColor))
        waitSalerSendView.text = context.getString(R.string.wait_for_saller_send_goods)
        val payStatus  = goodsOrderBean.getPay_status()
        // Statuses 0, 3 and 4 show the breakdown through bindPrice, which also hides the single
        // total. Status 0 shows the wait-pay bar and hides the label. Statuses 3 and 4 show the
        // label in grey with their own text.
        when(payStatus){
            0 ->{//等待买家付款
                rootView.findViewById<View>(R.id.ll_wait_pay).visibility = VISIBLE
                waitSalerSendView.visibility = GONE
                bindPrice(goodsOrderBean,context)
            }

            3 ->{//支付超时
                rootView.findViewById<View>(R.id.ll_wait_pay).visibility = GONE
                bindPrice(goodsOrderBean,context)
                waitSalerSendView.visibility = VISIBLE
                waitSalerSendView.setTextColor(ContextCompat.getColor(context, R.color.colorW3))
                waitSalerSendView.text = context.getString(R.string.is_time_out)
            }
            4 ->{//关闭订单
                rootView.findViewById<View>(R.id.ll_wait_pay).visibility = GONE
                bindPrice(goodsOrderBean,context)
                waitSalerSendView.visibility = VISIBLE
                waitSalerSendView.setTextColor(ContextCompat.getColor(context, R.color.colorW3))
                waitSalerSendView.text = context.getString(R.string.cancled_order)
            }
            else -> {
                // Any other status shows one total line combining amount and score, and no
                // breakdown.
                rootView.findViewById<View>(R.id.ll_wait_pay).visibility = GONE
                totalPriceView.visibility = VISIBLE
                priceDetail.visibility = GONE
                totalPriceView.text = ShopUtils.convertDisplayPriceWithColorForOrder(fragment.context, goodsOrderBean.getTotal_amount(), goodsOrderBean.getTotal_score(), SystemRepository.getGoldName(fragment.context), R.color.colorW3, R.color.important_for_content)
                // The waiting label appears only for a buyer whose order has no expresses yet. The
                // shop owner never sees it.
                if (!isOwnShop(goodsOrderBean)) {
                    if (order!!.expresses_count == 0L) {
                        waitSalerSendView.visibility = VISIBLE
                    } else {
                        waitSalerSendView.visibility = GONE
                    }
                } else waitSalerSendView.visibility = GONE
            }


        }

        // A new layout manager and adapter are made on each bind, so the list shows only the
        // latest bean's goods.
        with(goodsRecycler){
            layoutManager = LinearLayoutManager(this.context)
            adapter = MultiItemTypeAdapter(this.context, goodOrders).apply {
                addItemViewDelegate(GoodsMuilteOrderContentAdapter(!saleOrder, false))
            }
        }

        // The order number is built from the creation time, converted from UTC to local time,
        // followed by the order id.
        orderNumView.text = String.format(fragment.getString(R.string.order_number_format),
                TimeUtils.getStandardTimeWithNum(TimeUtils.utc2LocalLong(goodsOrderBean.created_at)),
                goodsOrderBean.id)

        orderTimeView.text = TimeUtils.getStandardTimeWithYeay(TimeUtils.utc2LocalLong(goodsOrderBean.created_at))

        // Only a null remark hides the rows. An empty remark still shows the title.
        if (goodsOrderBean.user_remark != null) {
            orderMarkTitleView.visibility = VISIBLE
            orderMarkView.visibility = VISIBLE
            orderMarkView.text = goodsOrderBean.user_remark
        } else {
            orderMarkTitleView.visibility = GONE
            orderMarkView.visibility = GONE
        }

        // Parent orders always get the member-shop label. For other orders the label depends on
        // whether the commodity type is "member".
        if(goodsOrderBean.parentOrder){
            fromView.setText(R.string.member_shop)
        } else {
            if("member" == order!!.commodity.type){
                fromView.setText(R.string.member_shop)
            } else {
                fromView.setText(R.string.scrore_exchange)
            }

        }

    }


    /**
     * A null bean is ignored. Otherwise the bean replaces order, and only the address is redrawn;
     * the prices and goods list stay as last bound.
     */
    fun updateAddress(goodsOrderBean: GoodsOrderBean?) {
        goodsOrderBean?.run {
            this@OrderDetailHeader.order = this
            bindAddress(this)
        }
    }



    /**
     * Looks the button up again on each call instead of keeping a field.
     */
    fun setRepayEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.tv_repay).isEnabled = enabled
    }
}
