/*
 * Holds an order with its goods, buyer, shopkeeper, amounts, payment data and address. The whole
 * tree passes between components as a Parcelable through one Gson JSON string. A parent order's
 * children arrive in sub_orders, each wrapping a GoodsOrderBean.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.WXPayInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * An order of goods. pay_status: 0 awaiting payment, 2 paid, 3 timed out, 4 cancelled. A parent
 * order (a cart's) holds its shops' orders in sub_orders.
 */
public class GoodsOrderBean implements Parcelable {

    public Long id;
    public long user_id;
    public long shopkeeper_id;
    public UserInfoBean user;
    public UserInfoBean shopkeeper;
    public GoodsBean commodity;
    public String commodity_option;
    public int quantity;
    /**
     * The amounts are longs, so each reads 0 when the server omits it.
     */
    public long total_amount;
    public long total_score;
    public long freight;
    public long pay_amount;
    public long pay_balance;
    /**
     * A missing status also reads 0, so an order without pay_status looks the same as one awaiting
     * payment.
     */
    public int pay_status;
    public WXPayInfo pay_data;
    public String receipt_at;
    public long comment_id;
    public long expresses_count;
    public GoodsAddressBean address;
    public String user_remark;
    public String created_at;
    public String expired_at;
    public boolean parentOrder;
    /**
     * Gson reads the generic type from this field's declaration, so each element is built as a
     * SubGoodsOrder of GoodsOrderBean.
     */
    public List<SubGoodsOrder<GoodsOrderBean>> sub_orders;

    public long getTotal_score() {
        return total_score;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public int getPay_status() {
        return pay_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested address, goods, people and pay data all go into this same single string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<GoodsOrderBean> CREATOR = new Creator<GoodsOrderBean>() {
        @Override
        public GoodsOrderBean createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), GoodsOrderBean.class);
        }

        @Override
        public GoodsOrderBean[] newArray(int size) {
            return new GoodsOrderBean[size];
        }
    };
}
