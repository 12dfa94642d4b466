/*
 * Wraps one boxed sum, which stays null when the server omits it, so callers must check it before
 * unboxing.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * A user's balance of the app's currency.
 */
public class CurrencyBean {

    private Long sum;

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }
}
