/*
 * Holds a feed item as the server sends it. It passes between components as a Parcelable by
 * turning the whole object into one JSON string and parsing that string back.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A feed item: a post, or an answer to a question.
 */
public class DynamicDetailBean implements Parcelable {

    public Long id;
    public String feed_content;
    public String created_at;
    public List<AvatarBean> images;
    public AvatarBean video;
    /**
     * SerializedName maps the JSON key "user" to this field; the key "qa" is mapped to qaBean in
     * the same way.
     */
    @SerializedName("user")
    public UserInfoBean userInfoBean;
    /** The question a post answers. */
    @SerializedName("qa")
    public QAListInfoBean qaBean;
    /** The goods a dynamic comments on. */
    public GoodsBean commodity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean, with its images, user, question and goods, becomes one Gson JSON string.
        // createFromParcel must read exactly that one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DynamicDetailBean> CREATOR = new Creator<DynamicDetailBean>() {
        @Override
        public DynamicDetailBean createFromParcel(Parcel source) {
            // Rebuilds the bean by parsing the string that writeToParcel wrote. Fields Gson skips,
            // such as GoodsBean.FileBean's transient uri and glideUrl, come back null.
            return new Gson().fromJson(source.readString(), DynamicDetailBean.class);
        }

        @Override
        public DynamicDetailBean[] newArray(int size) {
            return new DynamicDetailBean[size];
        }
    };
}
