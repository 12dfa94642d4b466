/*
 * Plain Serializable holder of an option's name, stock count and extra price; the ints read 0 when
 * absent.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;

/**
 * A variant of goods (a size, a colour) with its stock and extra price.
 */
public class GoodsOptionBean implements Serializable {

    public String name;
    public int inventory;
    public int extra;
}
