/*
 * Binds one order row in a multi-order list: the avatar and name of one party, an optional time
 * line, the goods picture, title, quantity, option and unit price, plus clicks that open the
 * profile and goods screens. The constructor flag isChangeOrder picks which party heads the row,
 * the shopkeeper when true and the buyer when false. Rows in a row for the same party are grouped
 * by hiding the header when the previous item matches. showTime matters only at position 0, where
 * the time line shows either an expiry or a creation time.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

/**
 * @Describe 多个订单内容适配器
 */
class GoodsMuilteOrderContentAdapter(
        val isChangeOrder: Boolean = true,
        val showTime: Boolean = true
) : ItemViewDelegate<GoodsOrderBean> {

    /**
     * lastBean is the item before this one. A null bean leaves the recycled row untouched, so it
     * keeps whatever an earlier binding set.
     */
    override fun convert(holder: ViewHolder, bean: GoodsOrderBean?, lastBean: GoodsOrderBean?, position: Int, itemCount: Int) {
        val context = holder.convertView.context
        bean?.let {
            if (isChangeOrder) {
                // Same shopkeeper as the row above, for example two orders from one seller in a
                // row, so the second row hides the avatar and name and reads as part of the first
                // group.
                if (lastBean != null && lastBean.shopkeeper_id == bean.shopkeeper_id) {
                    holder.setVisible(R.id.iv_headpic, View.GONE)
                    holder.setVisible(com.mdj.mcp.R.id.tv_name, View.GONE)
                    holder.setVisible(R.id.tv_time, View.GONE)
                } else {
                    holder.setVisible(R.id.iv_headpic, View.VISIBLE)
                    holder.setVisible(com.mdj.mcp.R.id.tv_name, View.VISIBLE)
                    ImageUtils.loadCircleUserHeadPic(bean.shopkeeper, holder.getView<View>(R.id.iv_headpic) as UserAvatarView)
                    holder.setText(com.mdj.mcp.R.id.tv_name, bean.shopkeeper?.name ?: "")
                    // The avatar and the name open the same profile. throttleFirst drops extra
                    // taps within one second, so a double tap opens only one screen.
                    RxView.clicks(holder.getView(R.id.iv_headpic))
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // 跳转店铺主人的详情
                                PersonalCenterFragment.launch(context, bean.shopkeeper)
                            }
                    RxView.clicks(holder.getView(com.mdj.mcp.R.id.tv_name))
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // 跳转店铺主人的详情
                                PersonalCenterFragment.launch(context, bean.shopkeeper)
                            }
                }
            } else {
                // Mirrors the shopkeeper branch but groups by buyer id instead.
                if (lastBean != null && lastBean.user_id == bean.user_id) {
                    holder.setVisible(R.id.iv_headpic, View.GONE)
                    holder.setVisible(com.mdj.mcp.R.id.tv_name, View.GONE)
                    holder.setVisible(R.id.tv_time, View.GONE)
                } else {
                    holder.setVisible(R.id.iv_headpic, View.VISIBLE)
                    holder.setVisible(com.mdj.mcp.R.id.tv_name, View.VISIBLE)
                    ImageUtils.loadCircleUserHeadPic(bean.user, holder.getView<View>(R.id.iv_headpic) as UserAvatarView)
                    holder.setText(com.mdj.mcp.R.id.tv_name, bean.user?.name ?: "")
                    RxView.clicks(holder.getView(R.id.iv_headpic))
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // 跳转买家的详情
                                PersonalCenterFragment.launch(context, bean.user)
                            }
                    RxView.clicks(holder.getView(com.mdj.mcp.R.id.tv_name))
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // 跳转买家的详情
                                PersonalCenterFragment.launch(context, bean.user)
                            }
                }
            }

            // This block runs after the grouping branches and always sets tv_time, so the
            // visibility set here wins over the GONE set above. Every row other than position 0
            // ends up without a time.
            if (position == 0 && showTime) {
                holder.setVisible(R.id.tv_time, View.VISIBLE)
                // The string "0" parses to 0, so this branch covers pay status zero and shows the
                // expiry time converted from UTC to local. Any other status shows the friendly
                // creation time.
                if (bean.pay_status == "0".toInt()) {
                    // 待付款
                    holder.setText(R.id.tv_time, holder.convertView.resources.getString(R.string.order_time_out_format, TimeUtils.getStandardTimeWithHour(TimeUtils.utc2LocalLong(bean.expired_at))))
                }else{
                    holder.setText(R.id.tv_time, TimeUtils.getTimeFriendlyNormal(bean.created_at))
                }

            } else {
                holder.setVisible(R.id.tv_time, View.GONE)
            }
            // 图片
            try {
                // Only the first photo is shown. An empty list, or an element that is not a
                // MediaBean, throws and falls into the catch.
                ImageUtils.loadImageDefault(holder.getImageViwe(com.mdj.mcp.R.id.iv_goods_pic),
                        (bean.commodity.photos[0] as GoodsBean.MediaBean).image.url)
            } catch (e: Exception) {
                e.printStackTrace()
                // Without a picture the row shows the default one, not the last order's.
                ImageUtils.loadImageDefault(holder.getImageViwe(com.mdj.mcp.R.id.iv_goods_pic), null)
            }
            // 名字
            holder.setText(com.mdj.mcp.R.id.tv_goods_name, bean.commodity.title)
            // 数量
            holder.setText(com.mdj.mcp.R.id.tv_goods_num, "x ${bean.quantity}")

            // A null or empty option hides the view. Otherwise the text is set and the view is
            // shown again, since a recycled row may have hidden it.
            if (bean.commodity_option.isNullOrEmpty()) {
                holder.setVisible(R.id.tv_goods_option,View.GONE)
            }else{
                holder.setText(R.id.tv_goods_option, bean.commodity_option)
                holder.setVisible(R.id.tv_goods_option,View.VISIBLE)
            }

            // 价格
            val itemContext = holder.convertView.context
            // Unit price and score are the totals divided by quantity. For example, a total of 300
            // with quantity 3 shows 100 each.
            val pay = (bean.total_amount / bean.quantity)
            val score = (bean.total_score / bean.quantity)

            // Price and score are combined into one coloured string that uses the app's gold
            // currency name.
            holder.setText(com.mdj.mcp.R.id.tv_goods_price, ShopUtils.convertDisplayPriceWithColorForOrder(itemContext, pay, score,
                    SystemRepository.getGoldName(context!!.applicationContext), R.color.colorW3, R.color.important_for_content))

            // 跳转商品详情
            RxView.clicks(holder.getView(R.id.ll_goods))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        GoodsDetailActivity.start(context, bean.commodity)
                    }

        }

    }

    /**
     * Returns true for any item, so this delegate handles every row of the list it is registered
     * with.
     */
    override fun isForViewType(item: GoodsOrderBean?, position: Int): Boolean {
        return true
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_goods_order_content
    }

}
