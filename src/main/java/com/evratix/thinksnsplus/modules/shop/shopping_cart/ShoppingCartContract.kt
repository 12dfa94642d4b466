/*
 * Pairs the cart view and presenter types and adds nothing beyond the base view and presenter
 * interfaces they extend.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The shopping cart screen.
 */
interface ShoppingCartContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
