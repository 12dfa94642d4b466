/*
 * The views of layout fragment_goods_video as a fragment's properties, as the Kotlin Android
 * Extensions made them; written by hand, as that plugin is gone from Kotlin 2.
 */
package kotlinx.android.synthetic.main.fragment_goods_video

import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Found afresh on every read; it throws without a fragment view, and throws ClassCastException if
 * the id is not a StandardGSYVideoPlayer.
 */
val Fragment.videoplayer: StandardGSYVideoPlayer get() = requireView().findViewById(R.id.videoplayer)
