/*
 * Turns a delivery into list rows. steps builds the row list from the delivery, and convert writes
 * each step's content and time into the row's two text views.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.content.Context
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressDetailBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The steps of a delivery: what happened, and when.
 */
class LogisticListAdapter(context: Context?, layoutId: Int, datas: ArrayList<ExpressDetailBean>) :
        CommonAdapter<ExpressDetailBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, t: ExpressDetailBean, position: Int) {
        // Both texts are set as they are; the time is not reformatted here.
        holder.setText(R.id.tv_content, t.content)
        holder.setText(R.id.tv_time, t.time)
    }

    companion object {
        /** The delivery's steps; one with none has the default step at the time it was entered. */
        @JvmStatic
        fun steps(context: Context, express: ExpressInfoBean): ArrayList<ExpressDetailBean> {
            // Only null counts as having no steps: an empty list is copied as it is and shows an
            // empty list.
            if (express.infos != null) {
                // The adapter gets a copy, so its list and the delivery's own list can change
                // independently.
                return ArrayList(express.infos)
            }
            val temp = ExpressDetailBean()
            temp.content = context.getString(R.string.express_logist_default_content)
            // The entry time goes through utc2LocalStr, so the default row shows it in local time.
            temp.time = TimeUtils.utc2LocalStr(express.created_at)
            return arrayListOf(temp)
        }
    }
}
