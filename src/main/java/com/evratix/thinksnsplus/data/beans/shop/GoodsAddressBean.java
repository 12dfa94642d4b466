/*
 * Holds a delivery address in private fields with accessors. It passes between components as a
 * Parcelable by writing all fields as one Gson JSON string and parsing that string back.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A delivery address.
 */
public class GoodsAddressBean implements Parcelable {

    /**
     * id has a getter but no setter, so it only ever comes from the server's JSON or from
     * unparcelling.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detail;
    private String postcode;
    /**
     * A primitive boolean, so an address the server sent without the flag reads as not the
     * default.
     */
    private boolean is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * The getter name is the field name is_default with the "is" prefix added, which gives
     * isIs_default.
     */
    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson reads the private fields directly, so the getters and setters play no part in
        // parcelling.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<GoodsAddressBean> CREATOR = new Creator<GoodsAddressBean>() {
        @Override
        public GoodsAddressBean createFromParcel(Parcel source) {
            // Parses the one string that writeToParcel wrote. Gson sets the fields directly, so
            // the result carries exactly the written values.
            return new Gson().fromJson(source.readString(), GoodsAddressBean.class);
        }

        @Override
        public GoodsAddressBean[] newArray(int size) {
            // Required by Parcelable to build typed arrays; every slot starts null.
            return new GoodsAddressBean[size];
        }
    };
}
