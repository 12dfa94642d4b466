/*
 * Stand-in for the short-video module (com.zycx.shortvideo), which is not part of this app's
 * sources and is not served: a recorded or picked video.
 */
package com.zycx.shortvideo.media;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    private String path;

    public VideoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
