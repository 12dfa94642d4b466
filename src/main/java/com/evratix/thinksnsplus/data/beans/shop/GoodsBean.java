package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Goods in the shop.
 */
public class GoodsBean implements Parcelable, Serializable {

    public Long id;
    public String title;

    /** A picture or a video of goods. */
    public static class MediaBean implements Serializable {
        public FileBean image;
        public FileBean video;
    }

    /** A stored file. */
    public static class FileBean implements Serializable {
        public String url;
        public String node;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), GoodsBean.class);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
