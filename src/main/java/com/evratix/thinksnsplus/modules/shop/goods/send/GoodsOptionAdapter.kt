/*
 * Binds each option's name, stock and extra price, showing the price in the unit selected by
 * setScoreMode.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The goods' options: name, stock and extra price (score in score mode, else yuan).
 */
class GoodsOptionAdapter(context: Context, list: ArrayList<GoodsOptionBean>) :
        CommonAdapter<GoodsOptionBean>(context, R.layout.item_goods_option, list) {

    /**
     * Read only when a row is bound, so rows already on screen keep their old unit until they are
     * bound again.
     */
    private var mScoreMode = false

    fun setScoreMode(scoreMode: Boolean) {
        mScoreMode = scoreMode
    }

    override fun convert(holder: ViewHolder, option: GoodsOptionBean, position: Int) {
        holder.setText(R.id.tv_option_name, option.name)
        holder.setText(R.id.tv_option_inventory, option.inventory.toString())
        // Score mode shows the raw number. Otherwise the amount is taken as fen, converted with
        // fen2yuan and placed into the yuan_foramt string.
        holder.setText(R.id.tv_option_extra, if (mScoreMode) option.extra.toString()
        else mContext.getString(R.string.yuan_foramt, ConvertUtils.fen2yuan(option.extra).toString()))
    }
}
