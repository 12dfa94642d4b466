/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), a video renderer that is not served and
 * is not rebuilt here: it plays nothing, keeps what it is given and records the calls it gets.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
}
