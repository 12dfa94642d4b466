/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), a video renderer that is not served and
 * is not rebuilt here: it plays nothing, keeps what it is given and records the calls it gets.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private int mIsLand;
    private boolean mEnable = true;
    private boolean mPause;

    /**
     * The player and option are ignored and no rotation sensor is listened to, unlike
     * GSYVideoPlayer, whose OrientationUtils follows the device; here only resolveByClick turns
     * the screen.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setIsPause(boolean pause) {
        mPause = pause;
    }

    public boolean isPause() {
        return mPause;
    }

    /** 1 in landscape, 0 in portrait. */
    public int getIsLand() {
        return mIsLand;
    }

    /** Turns the screen to the other orientation. */
    public void resolveByClick() {
        mIsLand = mIsLand == 1 ? 0 : 1;
        mActivity.setRequestedOrientation(mIsLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; 500 (ms) when it turned, else 0. */
    public int backToProtVideo() {
        if (mIsLand == 0) {
            return 0;
        }
        resolveByClick();
        return 500;
    }

    public void releaseListener() {
    }
}
