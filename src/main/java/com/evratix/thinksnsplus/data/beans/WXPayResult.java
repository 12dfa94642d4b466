/*
 * Wraps one result code, set by the constructor and read straight from the public field.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * What WeChat answered a payment with: 0 paid, -2 cancelled, anything else failed.
 */
public class WXPayResult {

    public int code;

    public WXPayResult(int code) {
        this.code = code;
    }
}
