package com.evratix.thinksnsplus.data.beans.shop;

import java.util.ArrayList;

/**
 * The orders of one shop within a parent order.
 */
public class SubGoodsOrder<T> extends ArrayList<T> {
}
