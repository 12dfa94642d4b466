/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), a video renderer that is not served and
 * is not rebuilt here: it plays nothing, keeps what it is given and records the calls it gets.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

public class GSYBaseVideoPlayer extends FrameLayout {

    /** The player shown full screen, if any. */
    public static GSYBaseVideoPlayer sFullscreen;

    /** The calls the player got, by name, in order. */
    public final List<String> calls = new ArrayList<>();
    public String url;
    public View thumbImageView;
    public VideoAllCallBack videoAllCallBack;
    private final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mFullscreen;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        mBack = new ImageView(context);
        mTitle = new TextView(context);
        mFullscreen = new ImageView(context);
        bar.addView(mBack);
        bar.addView(mTitle);
        bar.addView(mFullscreen);
        addView(bar);
    }

    public View getFullscreenButton() {
        return mFullscreen;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public View getBackButton() {
        return mBack;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Returns this same player, unlike GSYVideoPlayer, which builds a new full-screen player, adds
     * it to the window's decor view and returns that one; here only the recorded call, sFullscreen
     * and onEnterFullscreen happen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        calls.add("startWindowFullscreen");
        sFullscreen = this;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url);
        }
        return this;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        calls.add("onConfigurationChanged");
    }

    public void onVideoPause() {
        calls.add("onVideoPause");
    }

    public void onVideoResume() {
        calls.add("onVideoResume");
    }

    public void release() {
        calls.add("release");
    }
}
