/*
 * Wraps one private status flag filled from JSON. It is read through getStatus and is false when
 * the server omits it.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * Whether the user is a verified merchant, who may publish goods.
 */
public class MerchantInfoCheckBean {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
