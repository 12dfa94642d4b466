package com.evratix.thinksnsplus.modules.shop.shopping_cart

import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * The rows of the shopping cart.
 */
class ShoppingCartAdapter {

    companion object {
        /** The extra price (in fen) of the order's chosen option of its goods; 0 without one. */
        @JvmStatic
        fun solveGoodsBeanSpec(order: GoodsOrderBean): Long =
                order.commodity?.sku?.firstOrNull { it.name == order.commodity_option }?.extra?.toLong() ?: 0L
    }
}
