/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), a video renderer that is not served and
 * is not rebuilt here: it plays nothing, keeps what it is given and records the calls it gets.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /** Leaves full screen; true when a player was full screen. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = GSYBaseVideoPlayer.sFullscreen;
        if (player == null) {
            return false;
        }
        GSYBaseVideoPlayer.sFullscreen = null;
        player.calls.add("backFromWindowFull");
        if (player.videoAllCallBack != null) {
            player.videoAllCallBack.onQuitFullscreen(player.url);
        }
        return true;
    }
}
