/*
 * Holds the cart rows' price rules as static helpers that Java can call, plus the listener rows
 * use to ask for a quantity change. Prices are whole fen held in a Long. An option's extra is
 * found by matching the chosen option name against the goods' sku entries. A cart item's display
 * price adds that extra to the goods' base price.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean

/**
 * The rows of the shopping cart.
 */
class ShoppingCartAdapter {

    /** Told when a row's quantity is to go up or down by one. */
    interface OnGoodNumChangeLisenler {
        /**
         * position is the index of the row in the owner's list of rows.
         */
        fun onGoodsNumAdd(position: Int)

        fun onGoodsNumReduce(position: Int)
    }

    /**
     * Example: goods priced 1000, with sku entries "red" (extra 200) and "blue" (extra 0), ordered
     * as "red", give an extra of 200 and a display price of 1200. An option name that matches no
     * entry, a null option or a null sku gives an extra of 0. Only the first matching entry
     * counts, and null goods give a price of 0.
     */
    companion object {
        /** The extra price (in fen) of the option named [option] of [goods]; 0 without one. */
        private fun optionExtra(goods: GoodsBean?, option: String?): Long =
                goods?.sku?.firstOrNull { it.name == option }?.extra?.toLong() ?: 0L

        /** The extra price (in fen) of the order's chosen option of its goods; 0 without one. */
        @JvmStatic
        fun solveGoodsBeanSpec(order: GoodsOrderBean): Long = optionExtra(order.commodity, order.commodity_option)

        /** Whether the rows show the market price, struck through, beside the price. */
        @JvmStatic
        fun isShowMarketPrice() = true

        /** The extra price (in fen) of the cart item's chosen option. */
        @JvmStatic
        fun getExtraPrice(item: ShoppingCartOrderBean): Long = optionExtra(item.commodity, item.commodity_option)

        /** The unit price (in fen) of the cart item: the goods' price with its option's extra. */
        @JvmStatic
        fun getDisplayPrice(item: ShoppingCartOrderBean): Long = (item.commodity?.price?.toLong() ?: 0L) + getExtraPrice(item)
    }
}
