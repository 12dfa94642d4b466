/*
 * Declares the cover screen's request code and its launcher. The path list and the three flags
 * travel as intent extras under fixed keys, and the caller gets the outcome in onActivityResult
 * under REQUEST_COVER.
 */
package com.evratix.thinksnsplus.modules.shortvideo.cover

import android.app.Activity
import android.content.Intent

/**
 * The screen that shows a video and picks its cover; its result 1999 means the video was deleted.
 */
class CoverActivity : Activity() {

    companion object {
        const val REQUEST_COVER = 1999

        @JvmStatic
        fun startCoverActivity(activity: Activity, videoPaths: ArrayList<String>, canDelete: Boolean, isReload: Boolean, fromDynamic: Boolean) {
            // The passed activity, not a fragment, receives the result, because
            // startActivityForResult is called on it.
            activity.startActivityForResult(Intent(activity, CoverActivity::class.java)
                    .putExtra("bundle_video_paths", videoPaths).putExtra("bundle_can_delete", canDelete)
                    .putExtra("bundle_is_reload", isReload).putExtra("bundle_from_dynamic", fromDynamic), REQUEST_COVER)
        }
    }
}
