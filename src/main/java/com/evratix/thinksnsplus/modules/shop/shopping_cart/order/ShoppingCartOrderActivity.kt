/*
 * Hosts a ShoppingCartOrderFragment for confirming a cart order. start packs the chosen items, and
 * an address if one is given, into the extras that getFragment passes to the fragment.
 * componentInject builds the Dagger component whose presenter module receives that same fragment,
 * and back presses and activity results are handed on to it.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import java.util.ArrayList

class ShoppingCartOrderActivity : TSActivity<ShoppingCartOrderPresenter, ShoppingCartOrderFragment>() {

    override fun getFragment(): ShoppingCartOrderFragment {
        // Passes the whole extras bundle, so the keys written in start reach the fragment
        // unchanged.
        return ShoppingCartOrderFragment.newInstance(intent.extras)
    }

    override fun componentInject() {
        DaggerShoppingCartOrderComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .shoppingCartOrderPresenterModule(ShoppingCartOrderPresenterModule(mContanierFragment))
                .build().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so whether the screen closes is left to the fragment.
        mContanierFragment.onBackPressed()
    }

    companion object {

        fun start(context: Context, shoppingCartDatas: ArrayList<ShoppingCartOrderBean>, bean: GoodsAddressBean? = null) {
            val intent = Intent(context, ShoppingCartOrderActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("shopping_cart_data", shoppingCartDatas)
            // When no address is given, the key is left out of the bundle entirely.
            if (bean!=null){
                bundle.putParcelable("address_data", bean)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
