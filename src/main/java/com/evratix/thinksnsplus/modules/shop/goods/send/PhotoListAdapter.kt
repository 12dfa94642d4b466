/*
 * Binds each cell of the goods' media grid and routes its taps to SendGoodsFragment. That fragment
 * owns the picture list, the photo source popup, the preview and the photo selector.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The goods' pictures and video, a cell each, and the add tile (an empty bean) last. A tap on a
 * picture shows it; a long press on the video picks its cover.
 */
class PhotoListAdapter(private val itemW: Int, private val fragment: SendGoodsFragment, context: Context?,
                       list: ArrayList<ImageBean>) : CommonAdapter<ImageBean>(context, R.layout.item_send_goods_photo, list) {

    override fun convert(holder: ViewHolder, imageBean: ImageBean, position: Int) {
        val image = holder.getView<ImageView>(R.id.iv_dynamic_img)
        image.layoutParams = (image.layoutParams as ViewGroup.LayoutParams).apply {
            // Cells are square, each one span-count share of itemW; the integer division drops any
            // remainder.
            width = itemW / SendGoodsFragment.PHOTO_SPAN_COUNT
            height = width
        }
        // A bean with both addresses empty is the add tile.
        if (TextUtils.isEmpty(imageBean.imgUrl) && TextUtils.isEmpty(imageBean.url)) {
            image.setImageResource(R.drawable.shape_add_photo)
            // Once every slot is filled, the add tile ignores taps.
            image.setOnClickListener { if (!fragment.allPhotosFilled()) fragment.showPhotoSourcePopup() }
            // Views are reused, so a long-press listener left from a video cell would otherwise
            // stay on the add tile.
            image.setOnLongClickListener(null)
            return
        }
        // A video shows its cover. A picture shows imgUrl, or url when imgUrl is null.
        ImageUtils.loadImageDefault(image, if (imageBean.isVideo) imageBean.cover else imageBean.imgUrl ?: imageBean.url)
        image.setOnClickListener { fragment.previewPhoto(imageBean, position) }
        image.setOnLongClickListener {
            if (imageBean.isVideo) {
                // The flag is set before the selector opens, so the fragment treats the next
                // picked photo as the video's cover. With no selector, nothing opens.
                fragment.coverPicking = true
                fragment.photoSelector?.getPhotoListFromSelector(1, null)
            }
            // Only a video consumes the long press; on a picture it is left unhandled.
            imageBean.isVideo
        }
    }
}
