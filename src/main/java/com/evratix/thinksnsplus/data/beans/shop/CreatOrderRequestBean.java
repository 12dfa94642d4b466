/*
 * Request body for ordering one goods. Gson always writes primitives, so unset ids are sent as 0
 * and is_orig_price as false.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * What is sent to order one goods.
 */
public class CreatOrderRequestBean {

    public long commodity_id;
    public long address_id;
    public int quantity;
    public String user_remark;
    public String commodity_option;
    public boolean is_orig_price;
    public String pay_method;
}
