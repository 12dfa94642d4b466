/*
 * Plain holder of a refused order's error_type and message, parsed from the server's reply.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * Why an order was refused: its kind (such as a buy limit) and the server's message.
 */
public class BuyGoodsFailBean {

    public String error_type;
    public String message;
}
