/*
 * Gson sends this as the JSON body {"quantity": n} when a cart item's count changes.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * The new quantity of a shopping cart item; 0 or less takes it out of the cart.
 */
public class ShoppingCartUpdateRequestBean {

    public int quantity;

    public ShoppingCartUpdateRequestBean(int quantity) {
        this.quantity = quantity;
    }
}
