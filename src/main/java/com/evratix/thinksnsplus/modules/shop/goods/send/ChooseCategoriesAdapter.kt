/*
 * Binds each category's name and picks its background from its isChoosed flag. The choice is
 * stored on the beans, so after a flag changes the rows must be bound again for the mark to move.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The categories to choose one from; the chosen one is marked.
 */
class ChooseCategoriesAdapter(context: Context, list: ArrayList<GoodsCategoriesBean>) :
        CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_goods_category, list) {

    override fun convert(holder: ViewHolder, category: GoodsCategoriesBean, position: Int) {
        holder.setText(R.id.tv_category, category.name)
        holder.setBackgroundRes(R.id.tv_category,
                if (category.isChoosed) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
    }
}
