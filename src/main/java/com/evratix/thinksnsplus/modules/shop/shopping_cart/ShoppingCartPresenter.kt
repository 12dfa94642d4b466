/*
 * Builds the cart presenter around the view from the module, within the fragment scope. It
 * receives a ShopRepository by field injection after construction and adds no presenter behaviour
 * of its own.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject

/**
 * Presenter of the shopping cart screen.
 */
@FragmentScoped
class ShoppingCartPresenter @Inject constructor(rootView: ShoppingCartContract.View) :
        AppBasePresenter<ShoppingCartContract.View>(rootView), ShoppingCartContract.Presenter {

    /**
     * Set by field injection after the constructor has run, so it cannot be used inside the
     * constructor.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository
}
