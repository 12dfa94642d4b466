/*
 * Carries the starting state of the send-dynamic screen as one Serializable object. Every field is
 * public, and the setters only assign.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the send-dynamic screen starts with: where the dynamic belongs, its kind, the pictures
 * picked and the goods it is about.
 */
public class SendDynamicDataBean implements Serializable {

    /**
     * A dynamicType value that marks a dynamic commenting on goods.
     */
    public static final int GOODS_COMMENT_DYNAMIC = 4;

    public int dynamicBelong;
    public int dynamicType;
    public GoodsBean goodsBean;
    /**
     * Java serialization needs every element here, like every nested bean, to be Serializable, or
     * writing this bean throws NotSerializableException.
     */
    public List<ImageBean> dynamicPrePhotos;
    public VideoInfo videoInfo;

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setDynamicPrePhotos(List<ImageBean> dynamicPrePhotos) {
        this.dynamicPrePhotos = dynamicPrePhotos;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** A video recorded for the dynamic. */
    public static class VideoInfo implements Serializable {
        public String path;

        public String getPath() {
            return path;
        }
    }
}
