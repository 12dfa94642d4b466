package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.content.Context
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressDetailBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The steps of a delivery: what happened, and when.
 */
class LogisticListAdapter(context: Context?, layoutId: Int, datas: ArrayList<ExpressDetailBean>) :
        CommonAdapter<ExpressDetailBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, t: ExpressDetailBean, position: Int) {
        holder.setText(R.id.tv_content, t.content)
        holder.setText(R.id.tv_time, t.time)
    }
}
