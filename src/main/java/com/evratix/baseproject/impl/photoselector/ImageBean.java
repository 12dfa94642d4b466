/*
 * Serializable holder for one picked picture or video. It keeps the path, size and mime type read
 * from the file, an upload address, and a video cover and flag. imageBean2Photo() turns it into
 * the picker's Photo.
 */
package com.evratix.baseproject.impl.photoselector;

import java.io.Serializable;

import me.iwf.photopicker.entity.Photo;

/**
 * A picked picture or video: its local path, or its address once uploaded. An empty bean is the
 * "add" tile of a picture grid.
 */
public class ImageBean implements Serializable {

    /**
     * A local file path when the bean is made by PhotoSelectorImpl.
     */
    private String imgUrl;
    private String url;
    private String cover;
    private boolean isVideo;
    private String imgMimeType;
    /**
     * Width and height in pixels, as read from the file's bounds; 0 until set.
     */
    private int width;
    private int height;

    /** The picture as the photo viewer takes it. */
    public static Photo imageBean2Photo(ImageBean imageBean) {
        // The id is the path's hash code, so beans with the same path get the same id; a null path
        // gives id 0.
        return new Photo(imageBean.getImgUrl() == null ? 0 : imageBean.getImgUrl().hashCode(), imageBean.getImgUrl());
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getImgMimeType() {
        return imgMimeType;
    }

    public void setImgMimeType(String imgMimeType) {
        this.imgMimeType = imgMimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
