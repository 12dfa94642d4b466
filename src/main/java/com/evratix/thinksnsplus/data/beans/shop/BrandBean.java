/*
 * Holds a brand and parcels it field by field rather than through JSON. It is also Serializable so
 * that GoodsBean can embed it.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A brand of goods.
 */
public class BrandBean implements Parcelable, Serializable {

    public int id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, then name. createFromParcel must read them in exactly this order, or the
        // values land in the wrong fields.
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel source) {
            BrandBean brand = new BrandBean();
            // Reads in the order writeToParcel wrote: the int first, then the string.
            brand.id = source.readInt();
            brand.name = source.readString();
            return brand;
        }

        @Override
        public BrandBean[] newArray(int size) {
            return new BrandBean[size];
        }
    };
}
