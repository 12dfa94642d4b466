/*
 * Declares the cart fragment and the activity that hosts it. In onCreate the fragment builds its
 * injector from the app component and a module that wraps the fragment as the view, then injects
 * itself, which sets mShoppingCartPresenter. The activity only supplies a new fragment for its
 * container.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.base.AppApplication
import javax.inject.Inject

/**
 * The shopping cart.
 */
class ShoppingCartFragment : TSFragment<ShoppingCartContract.Presenter>(), ShoppingCartContract.View {

    @Inject
    lateinit var mShoppingCartPresenter: ShoppingCartPresenter

    override fun getBodyLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so mShoppingCartPresenter is still unset while the
        // base class's onCreate runs, and reading it there would throw.
        DaggerShoppingCartComponent.builder()
                .setComponent(AppApplication.AppComponentHolder.getAppComponent())
                .setModule(ShoppingCartModule(this))
                .build()
                .inject(this)
    }
}

/**
 * The shopping cart screen.
 */
class ShoppingCartActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = ShoppingCartFragment()
}
