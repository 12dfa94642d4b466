/*
 * Bundles one viewer image. The constructor sets all six fields at once, and toString returns only
 * the url.
 */
package com.evratix.thinksnsplus.data.beans.image_list;

/**
 * An image of the full-screen viewer: its original url, what to show first (a local uri, or a
 * smaller cached version), and how to show it.
 */
public class ImageListPopBean {

    public String url;
    /**
     * uri and glidUrl are typed Object, so either can hold any kind of source the loader accepts.
     */
    public Object uri;
    public Object glidUrl;
    public boolean isLongImage;
    public boolean isGif;
    public boolean isBigLargeImage;

    public ImageListPopBean(String url, Object uri, Object glidUrl, boolean isLongImage, boolean isGif, boolean isBigLargeImage) {
        this.url = url;
        this.uri = uri;
        this.glidUrl = glidUrl;
        this.isLongImage = isLongImage;
        this.isGif = isGif;
        this.isBigLargeImage = isBigLargeImage;
    }

    @Override
    public String toString() {
        // Returns only the url, so logging shows the address; it returns null if url was null.
        return url;
    }
}
