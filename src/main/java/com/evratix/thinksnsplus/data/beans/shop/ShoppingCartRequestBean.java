/*
 * Gson writes these public fields as the JSON body of a cart order, each key being the field's
 * name.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * What is sent to order the goods of the shopping cart.
 */
public class ShoppingCartRequestBean {

    public List<GoodsRequestBean> commodities = new ArrayList<>();
    public int address_id;
    public String user_remark;
    public String pay_method;
}
