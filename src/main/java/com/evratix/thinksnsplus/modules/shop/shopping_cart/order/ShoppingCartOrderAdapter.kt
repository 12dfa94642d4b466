/*
 * Binds each ShoppingCartOrderBean into an item_shopping_cart_order row showing cover, title,
 * market price, purchase-limit tip, option and freight line, display price and quantity. Prices
 * come from ShoppingCartAdapter's shared helpers, so these rows are priced the same way as that
 * adapter prices them. Taps on add and reduce only report the row position to
 * onGoodNumChangeListener, and the adapter never changes the quantity itself. A tap on the row
 * opens the goods detail page.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class ShoppingCartOrderAdapter(context: Context, datas: List<ShoppingCartOrderBean>) : CommonAdapter<ShoppingCartOrderBean>(context, R.layout.item_shopping_cart_order, datas) {


    var onGoodNumChangeListener: ShoppingCartAdapter.OnGoodNumChangeLisenler? = null

    /**
     * 获取邮费描述
     * @param shoppingCartBean 当前产品
     * @return 分类-邮费
     */
    private fun getFreightText(shoppingCartBean: ShoppingCartOrderBean): String {
        // Freight is shown only when the commodity exists and its freight is above zero. A missing
        // commodity or zero freight both give the free-freight text.
        val freightText=if (shoppingCartBean.commodity != null && shoppingCartBean.commodity!!.freight > 0){
            mContext.getString(R.string.freight_format_with_dot_on_member, ShopUtils.convertPriceToStr(context!!,shoppingCartBean.commodity!!.freight.toLong()))
        } else {
            mContext.getString(R.string.free_frieght)
        }
        val optionStr=shoppingCartBean.commodity_option
        // With an option such as "Red", the line reads "Red  ·  <freight>". A null or empty option
        // leaves just the freight text.
        return if (optionStr.isNullOrEmpty()) freightText
        else "$optionStr  ·  $freightText"
    }

    /**
     * Only reports the position, and the quantity change is up to whoever set the listener.
     * Nothing happens when no listener is set.
     */
    private fun onGoodsNumAddClick(position: Int, v: Void?) {
        if (onGoodNumChangeListener != null) {
            onGoodNumChangeListener!!.onGoodsNumAdd(position)
        }
    }

    private fun onGoodsNumReduceClick(position: Int, v: Void?) {
        if (onGoodNumChangeListener != null) {
            onGoodNumChangeListener!!.onGoodsNumReduce(position)
        }
    }

    private fun onGoodsClick(bean:ShoppingCartOrderBean, holder: ViewHolder, v: Void?) {
        // Rows without a commodity do not open the detail page.
        if (bean.commodity == null)return
        GoodsDetailActivity.start(holder.getConvertView().context,bean.commodity!!)
    }

    override fun convert(holder: ViewHolder, data: ShoppingCartOrderBean, position: Int) {
        val bean = data.commodity
        if (bean != null) {
            // Uses the first photo as the cover, or an empty string when there are no photos.
            val cover=if (bean.photos != null && bean.photos.isNotEmpty()) bean.photos[0].image.url else null
            ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_cover), cover.orEmpty())
            //商品标题
            holder.setText(R.id.tv_title, bean.title)
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the market
            // price is shown.
            holder.setVisible(R.id.tv_market_prcie, if (ShoppingCartAdapter.isShowMarketPrice()) View.VISIBLE else View.INVISIBLE)
            holder.setVisible(R.id.tv_market_prcie_line, if (ShoppingCartAdapter.isShowMarketPrice()) View.VISIBLE else View.INVISIBLE)
            //商品原价
            holder.setText(R.id.tv_market_prcie, holder.getConvertView().resources
                    .getString(
                            R.string.goods_origin_format,
                            ShopUtils.convertPriceToStr(holder.getConvertView().context, bean.market_price+ShoppingCartAdapter.getExtraPrice(data))))
            //商品限制
            val limitTips = SendGoodsFragment.getGoodsLimitTipStr(context!!, bean.order_min_qty, bean.buy_limit_days, bean.buy_limit_qty, "")
            // An empty tip hides both the tip and its divider, so no blank band is left.
            if (limitTips.isEmpty()) {
                holder.setVisible(R.id.line_price_bottom,View.GONE)
                holder.setVisible(R.id.tv_limit_tip,View.GONE)
            } else {
                holder.setVisible(R.id.line_price_bottom,View.VISIBLE)
                holder.setVisible(R.id.tv_limit_tip,View.VISIBLE)
                holder.setText(R.id.tv_limit_tip,limitTips)
            }
        }

        // 描述
        holder.setText(R.id.tv_des, getFreightText(data))
        // 价格
        holder.setText(R.id.tv_price, ShopUtils.convertPriceDisplay(mContext, ShoppingCartAdapter.getDisplayPrice(data)))

        //    订购数量
        holder.setText(R.id.tv_num, data.quantity.toString())
        // throttleFirst lets through at most one tap per second. The position is the one captured
        // when this row was bound.
        RxView.clicks(holder.getView(R.id.iv_num_add)).throttleFirst(1, TimeUnit.SECONDS).subscribe { aVoid -> onGoodsNumAddClick(position, aVoid) }
        RxView.clicks(holder.getView(R.id.iv_num_reduce)).throttleFirst(1, TimeUnit.SECONDS).subscribe { aVoid -> onGoodsNumReduceClick(position, aVoid) }

        // 条目点击
        RxView.clicks(holder.getConvertView()).throttleFirst(1, TimeUnit.SECONDS).subscribe {onGoodsClick(data,holder,it) }

        //    底部分割线
        holder.setVisible(R.id.line_bottom, if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE)
    }

}
