/*
 * Collects the goods form and is sent as a request body. Unlike the other Parcelable beans, it
 * parcels through Java serialization, and toString returns its Gson JSON. Integer fields left null
 * are omitted by Gson, so unset numbers are left out of the JSON rather than sent as 0.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The goods form: what is sent to publish or update goods. Prices are in fen; netPhotos and
 * netContentImages are the pictures already on the server, kept for the form and never sent.
 */
public class SendGoodsDataBean implements Serializable, Parcelable {

    public String type;
    public Long goodsId;
    public Integer category_id;
    public List<GoodsBean.MediaBean> netPhotos;
    public List<GoodsBean.FileBean> netContentImages;
    public String bottom_text;
    public String top_text;
    public List<String> options;
    public List<GoodsOptionBean> sku;
    public List<String> remote_areas;
    public String buying_read;
    public Integer buy_limit_qty;
    public Integer buy_limit_days;
    public Integer order_max_qty;
    public Integer order_min_qty;
    public Integer freight;
    /**
     * Starts as an empty Extra, so extra.low and extra.middle can be set without first creating
     * the holder.
     */
    public Extra extra = new Extra();
    public String title;
    public Integer price;
    public Integer score;
    public Integer market_price;
    /**
     * A primitive, unlike the other numbers here, so it is always sent, as 0 when no brand is
     * chosen.
     */
    public int brand_id;
    /**
     * Null unless the goods are also on another shop; Gson omits it when null, and each shop entry
     * inside may itself be null.
     */
    public ThirdGoodsAddressContainerBean third_parties;
    public List<String> content_images;
    /**
     * Each entry holds nodes only. A picture uses the one-argument constructor, and a video also
     * sets video.
     */
    public List<SendMediaBean> photos;

    /** The member prices of the goods, in fen. */
    public static class Extra implements Serializable {
        public Integer low;
        public Integer middle;
    }

    /** A picture, or a video with its cover, as uploaded file nodes. */
    public static class SendMediaBean implements Serializable {
        private String video;
        private String image;

        public SendMediaBean() {
        }

        /**
         * Sets only the image and leaves video null, which Gson then omits from the JSON.
         */
        public SendMediaBean(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /** The goods on other shops. */
    public static class ThirdGoodsAddressContainerBean implements Serializable {
        public ThirdGoodsAddressBean tmall;
        public ThirdGoodsAddressBean taobao;
    }

    public static class ThirdGoodsAddressBean implements Serializable {
        /**
         * A String id, so the other shop's own identifier is sent exactly as entered.
         */
        public String id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole form, nested lists included, is written as one Serializable. Every nested type
        // and every List implementation must be Serializable, or writing throws
        // NotSerializableException.
        dest.writeSerializable(this);
    }

    public static final Creator<SendGoodsDataBean> CREATOR = new Creator<SendGoodsDataBean>() {
        @Override
        public SendGoodsDataBean createFromParcel(Parcel source) {
            // Casts whatever readSerializable returns, which must be the object that writeToParcel
            // wrote.
            return (SendGoodsDataBean) source.readSerializable();
        }

        @Override
        public SendGoodsDataBean[] newArray(int size) {
            return new SendGoodsDataBean[size];
        }
    };

    @Override
    public String toString() {
        // Returns the JSON Gson would build for the form, so a log shows every field that is set;
        // null fields do not appear.
        return new Gson().toJson(this);
    }
}
