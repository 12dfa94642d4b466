/*
 * Plays a goods item's video in a GSY player, with the item's image as the cover and a button that
 * goes to full screen. initView creates the OrientationUtils before initData reads the bean and
 * passes its first media entry to setupVideoPlayer. setupVideoPlayer loads the cover and builds
 * the player with the video URL. As a VideoAllCallBack, the fragment turns rotation on in
 * onPrepared and goes back to portrait in onQuitFullscreen. The isPlay and isPause flags gate
 * onConfigurationChanged and onDestroyView, while the lifecycle methods pause, resume and release
 * the player and the orientation listener.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationOption
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import kotlinx.android.synthetic.main.fragment_goods_video.*

class GoodsBannerVideoFragment : TSFragment<IBasePresenter>(), VideoAllCallBack {
    // Set only in onPrepared; until then, configuration changes are not forwarded and
    // onDestroyView does not release the player.
    var isPlay = false
    // True from onPause until onResume; while it is set, onConfigurationChanged ignores rotation.
    var isPause = false
    // Created in initView, which has to run before initData because setupVideoPlayer calls
    // setEnable on it at once.
    lateinit var orientationUtils: OrientationUtils
    private var goodsBean: GoodsBean? = null
    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_video
    }

    override fun setUseSatusbar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun setLeftImg(): Int {
        return 0
    }

    // orientationOption always returns null, so OrientationUtils is built without a custom
    // rotation option.
    override fun initView(rootView: View?) {
        super.initView(rootView)
        //初始化旋转工具
        orientationUtils =
            OrientationUtils(mActivity, videoplayer, orientationOption)
    }

    // Takes the first media entry as the video; that same entry's image becomes the cover.
    override fun initData() {
        if (arguments != null) {
            // 2. 从 arguments 获取数据
            goodsBean = arguments!!.getParcelable(
                bundleKeyGoods
            )
            if (goodsBean != null && goodsBean!!.getPhotos()[0] != null) {
                setupVideoPlayer(goodsBean!!.getPhotos()[0])
            }
        }
    }

    /**
     * 初始化设置视频播放器
     */
    private fun setupVideoPlayer(mediaBean: GoodsBean.MediaBean) {
        //不设置旋转
        orientationUtils.setEnable(false)
        // The full-screen click runs startFullscreen and then releaseVideoState, which is empty.
        if (videoplayer.getFullscreenButton() != null) {
            videoplayer.getFullscreenButton()
                .setOnClickListener { view: View? ->
                    //直接横屏
                    startFullscreen()
                    releaseVideoState()
                }
        }
        val video = mediaBean.getVideo()
        val picBean = mediaBean.getImage()
        //增加封面
        val imageView = ImageView(context)
        Glide.with(context!!)
            .load(picBean.getUrl())
            .signature(ObjectKey(picBean.getUrl()))
            .into(imageView)

        //隐藏title
        videoplayer.getTitleTextView().setVisibility(View.GONE)

        //隐藏返回键
        videoplayer.getBackButton().setVisibility(View.GONE)

        // build applies the options to videoplayer and registers this fragment for every player
        // callback; rotation stays off here and is turned on only in onPrepared.
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setThumbImageView(imageView)
            .setUrl(video.getUrl())
            .setCacheWithPlay(true)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setVideoAllCallBack(this)
            .build(videoplayer)
    }

    // Of the player callbacks, only onPrepared and onQuitFullscreen do anything; all the others
    // are empty.
    override fun onStartPrepared(url: String?, vararg objects: Any) {}

    /**
     * 开始横屏
     */
    fun startFullscreen() {
        // Rotation is skipped when getIsLand() already returns 1, the value this branch treats as
        // landscape, so pressing the button again does not rotate a second time.
        if (orientationUtils.getIsLand() != 1) { //直接横屏
            orientationUtils.resolveByClick()
        }
        // Both flags are getters fixed at true, so every full-screen window gets the same options.
        videoplayer.startWindowFullscreen(
            mActivity,
            isFullScreenEnabled,
            isActionBarEnabled
        )
    }

    /**
     * 获取旋转开关，根据屏幕旋转自动全屏的
     */
    private val isAutoRotateAllowed: Boolean
        get() = true
    // Fixed at true, like isFullScreenEnabled; both are also passed to onConfigurationChanged.
    private val isActionBarEnabled: Boolean
        get() = true
    private val isFullScreenEnabled: Boolean
        get() = true

    /**
     * 获取屏幕锁
     */
    private val isOrientationLocked: Boolean
        get() = false

    /**
     * 获取旋转角度，横着旋转的角度
     */
    private val orientationOption: OrientationOption?
        get() = null

    /**
     * 目前没有需要释放的状态
     */
    private fun releaseVideoState() {
    }

    // Goes back to portrait after full screen ends, undoing the rotation made in startFullscreen.
    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
        //返回正常状态
        orientationUtils.backToProtVideo()
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any) {}

    // With the switches fixed, this enables orientationUtils as true && !false, which is true. It
    // also sets isPlay, which makes later lifecycle calls release and rotate the player.
    override fun onPrepared(url: String?, vararg objects: Any) {
        if (orientationUtils == null) {
            throw NullPointerException("initVideo() or initVideoBuilderMode() first")
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(isAutoRotateAllowed && !isOrientationLocked)
        isPlay = true
    }

    override fun onClickStartError(url: String?, vararg objects: Any) {}

    override fun onClickStop(url: String?, vararg objects: Any) {}
    override fun onClickStopFullscreen(url: String?, vararg objects: Any) {}
    override fun onClickResume(url: String?, vararg objects: Any) {}
    override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {}
    override fun onClickSeekbar(url: String?, vararg objects: Any) {}
    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {}
    override fun onAutoComplete(url: String?, vararg objects: Any) {}
    override fun onEnterFullscreen(url: String?, vararg objects: Any) {}
    override fun onQuitSmallWidget(url: String?, vararg objects: Any) {}

    override fun onEnterSmallWidget(url: String?, vararg objects: Any) {}
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {}

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {}
    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {}
    override fun onPlayError(url: String?, vararg objects: Any) {}
    override fun onClickStartThumb(url: String?, vararg objects: Any) {}
    override fun onClickBlank(url: String?, vararg objects: Any) {}
    override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {}
    // Goes back to portrait first, then lets GSYVideoManager leave window full screen; the
    // manager's result becomes this method's return value.
    override fun onBackPressed(): Boolean {
        orientationUtils.backToProtVideo()
        return GSYVideoManager.backFromWindowFull(context)
    }

    // Forwards rotation only while the player has been prepared and is not paused, passing the
    // same two flags used by startFullscreen.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPlay && !isPause) {
            videoplayer.onConfigurationChanged(
                mActivity,
                newConfig,
                orientationUtils,
                isFullScreenEnabled,
                isActionBarEnabled
            )
        }
    }

    // The player is released only if it reached onPrepared; the orientation listener is released
    // every time, before the view is destroyed.
    override fun onDestroyView() {
        if (isPlay) {
            videoplayer.currentPlayer.release()
        }
        orientationUtils.releaseListener()
        super.onDestroyView()
    }

    // Pauses playback and marks orientationUtils as paused; isPause then blocks rotation
    // forwarding until onResume.
    override fun onPause() {
        super.onPause()
        videoplayer.getCurrentPlayer().onVideoPause()
        orientationUtils.setIsPause(true)
        isPause = true
    }

    // Does the reverse of onPause, resuming playback and clearing both pause flags.
    override fun onResume() {
        super.onResume()
        videoplayer.getCurrentPlayer().onVideoResume()
        orientationUtils.setIsPause(false)
        isPause = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * newInstance and initData in this class must agree on this key.
         */
        const val bundleKeyGoods = "bundle_data_goods"
        /**
         * Stores the bean in the arguments so that initData can read it after creation or after
         * the system recreates the fragment.
         */
        fun newInstance(goodsBean: GoodsBean): GoodsBannerVideoFragment {
            val fragment = GoodsBannerVideoFragment()
            val args = Bundle()
            args.putParcelable(
                bundleKeyGoods,
                goodsBean
            )
            fragment.setArguments(args)
            return fragment
        }
    }
}
