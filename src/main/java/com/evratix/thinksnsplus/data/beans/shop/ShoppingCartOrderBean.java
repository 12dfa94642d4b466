/*
 * Holds one cart line with its full goods. It passes between components as a Parcelable by writing
 * a single Gson JSON string and parsing it back.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One item of the shopping cart: the goods, its chosen option and how many.
 */
public class ShoppingCartOrderBean implements Parcelable {

    public long id;
    /**
     * A primitive long that reads 0 if absent, while commodity's own id is boxed and can be null.
     */
    public long commodity_id;
    public GoodsBean commodity;
    public String commodity_option;
    public int quantity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested GoodsBean goes into the same string, so its transient FileBean fields are
        // lost on the way.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ShoppingCartOrderBean> CREATOR = new Creator<ShoppingCartOrderBean>() {
        @Override
        public ShoppingCartOrderBean createFromParcel(Parcel source) {
            // Parses the string that writeToParcel wrote; a malformed string makes Gson throw.
            return new Gson().fromJson(source.readString(), ShoppingCartOrderBean.class);
        }

        @Override
        public ShoppingCartOrderBean[] newArray(int size) {
            return new ShoppingCartOrderBean[size];
        }
    };
}
