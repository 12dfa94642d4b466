/*
 * Plain entry of a goods id, quantity and chosen option. Gson always writes the primitives, so
 * they are sent as 0 when unset.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * One goods of a shopping cart order.
 */
public class GoodsRequestBean {

    public long commodity_id;
    public int quantity;
    public String commodity_option;
}
