/*
 * Plain Serializable holder of payment parameters, all kept as strings.
 */
package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * What a payment app needs to pay an order: WeChat's prepay fields, or in sign Alipay's order
 * string.
 */
public class WXPayInfo implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Named packagestr rather than package, because package is a Java keyword and cannot be a
     * field name.
     */
    public String packagestr;
    public String noncestr;
    public String timestamp;
    public String sign;
}
