/*
 * Holds the fields a share reads, with plain getters and setters and no checks; every field starts
 * null.
 */
package com.evratix.baseproject.share;

import android.graphics.Bitmap;

/**
 * What is shared: its text, link and images.
 */
public class ShareContent {

    private String title;
    private String content;
    private String url;
    private Bitmap bitmap;
    private Bitmap catLogoBitmap;
    private byte[] bytes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Used as the WeChat thumbnail when set and as the whole image of a Moments share.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The QR code of the app's download link. */
    public Bitmap getCatLogoBitmap() {
        return catLogoBitmap;
    }

    public void setCatLogoBitmap(Bitmap catLogoBitmap) {
        this.catLogoBitmap = catLogoBitmap;
    }

    /**
     * Returns the stored array itself, not a copy, so changes through it change this content.
     */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Stores the caller's array without copying it.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
