/*
 * Declares two launchers for the video screen, and both send the reload flag under
 * "bundle_is_reload". start opens the screen without waiting for a result and may pass goods.
 * startVideoSelect adds the page name and either waits for a result or just opens the screen.
 */
package com.evratix.thinksnsplus.modules.shortvideo.videostore

import android.app.Activity
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * The screen that picks or records a video, for a dynamic about the goods in "bundle_goods".
 */
class VideoSelectActivity : Activity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, isReload: Boolean, goodsBean: GoodsBean?) {
            // A null goodsBean is still put, so the "bundle_goods" extra is present with a null
            // value.
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java)
                    .putExtra("bundle_is_reload", isReload).putExtra("bundle_goods", goodsBean as android.os.Parcelable?))
        }

        /** Picks a video for the page named fromPage; it comes back as request 9998 with "video_info". */
        @JvmStatic
        fun startVideoSelect(activity: Activity, isReload: Boolean, isForResult: Boolean, fromPage: String) {
            val intent = Intent(activity, VideoSelectActivity::class.java).putExtra("bundle_is_reload", isReload).putExtra("bundle_from_page", fromPage)
            // When isForResult is false nothing comes back to the caller, even though the page
            // name is still sent.
            if (isForResult) activity.startActivityForResult(intent, 9998) else activity.startActivity(intent)
        }
    }
}
