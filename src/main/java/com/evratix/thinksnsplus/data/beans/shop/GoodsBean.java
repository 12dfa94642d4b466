/*
 * Holds goods as the shop's server sends them, nesting brand, category, media, options and seller.
 * The whole tree passes between components either as a Parcelable, through one Gson JSON string,
 * or by Java serialization. Both paths drop FileBean's transient uri and glideUrl, so local
 * loading sources never survive a hand-off.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Goods in the shop.
 */
public class GoodsBean implements Parcelable, Serializable {

    public Long id;
    public String title;
    public String type;
    public BrandBean brand;
    /**
     * A String here, while SendGoodsDataBean sends category_id as an Integer, so a value moved
     * between them needs converting.
     */
    public String category_id;
    public GoodsCategoriesBean category;
    public List<FileBean> content_images;
    public String top_text;
    public String bottom_text;
    public List<String> options;
    public int buy_limit_qty;
    public int buy_limit_days;
    /**
     * Starts as an empty Extra, so it is non-null when the JSON has no extra key. An explicit null
     * in the JSON still overwrites it.
     */
    public SendGoodsDataBean.Extra extra = new SendGoodsDataBean.Extra();
    public UserInfoBean user;
    public List<MediaBean> photos;
    public List<GoodsOptionBean> sku;
    /**
     * price, score, market_price and the quantity limits are ints, so a missing value reads 0.
     */
    public int price;
    public int score;
    public int market_price;
    public int order_min_qty;
    public int order_max_qty;
    public int freight;
    public List<String> remote_areas;
    public String buying_read;
    /**
     * Boxed, so it stays null until setMall_order_id is called, and Gson leaves it out of the JSON
     * while null.
     */
    public Long mall_order_id;

    public void setMall_order_id(Long mall_order_id) {
        this.mall_order_id = mall_order_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public List<MediaBean> getPhotos() {
        return photos;
    }

    /** A picture or a video of goods. */
    public static class MediaBean implements Serializable {
        /**
         * Either image or video can be null, so check both before use.
         */
        public FileBean image;
        public FileBean video;

        public FileBean getImage() {
            return image;
        }

        public FileBean getVideo() {
            return video;
        }
    }

    /** A stored file; for a picture not sent yet, its local path, and what to load it from first. */
    public static class FileBean implements Serializable {
        public String url;
        public String node;
        public String imgUrl;
        public String imgMimeType;
        /**
         * Primitive ints, so a picture the server sent without a size reads 0 by 0.
         */
        public int width;
        public int height;
        /**
         * transient, so Gson and Java serialization both skip these fields, and they are null
         * after parcelling or deserializing.
         */
        public transient Object uri;
        public transient Object glideUrl;

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgMimeType() {
            return imgMimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public Object getUri() {
            return uri;
        }

        public Object getGlideUrl() {
            return glideUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson turns the whole nested tree into one string; Serializable plays no part on this
        // path.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            // Parses the single string back. The transient FileBean fields come back null, and
            // extra takes whatever the JSON held.
            return new Gson().fromJson(source.readString(), GoodsBean.class);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
