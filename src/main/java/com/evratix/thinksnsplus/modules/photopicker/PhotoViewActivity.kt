/*
 * startPhotoView packs the photo lists, the animation rects, the maximum count and the start
 * position into extras under fixed string keys. Anything that reads them must use the same keys.
 */
package com.evratix.thinksnsplus.modules.photopicker

import android.app.Activity
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import me.iwf.photopicker.entity.Photo

/**
 * The screen that shows picked pictures full size, from the one at "bundle_position".
 */
class PhotoViewActivity : Activity() {

    companion object {
        /**
         * JvmStatic lets Java callers call PhotoViewActivity.startPhotoView directly.
         */
        @JvmStatic
        fun startPhotoView(activity: Activity, allPhotos: ArrayList<Photo>, selectedPhotos: ArrayList<Photo>,
                           rects: ArrayList<AnimationRectBean>, maxCount: Int, position: Int) {
            activity.startActivity(Intent(activity, PhotoViewActivity::class.java)
                    .putExtra("bundle_all_photos", allPhotos).putExtra("bundle_selected_photos", selectedPhotos)
                    .putExtra("bundle_rects", rects).putExtra("bundle_max_count", maxCount).putExtra("bundle_position", position))
        }
    }
}
