/*
 * Opens the order detail screen for one order. start packs the order and a sale-order flag into
 * the intent extras, getFragment passes those extras to the fragment, and componentInject builds
 * the Dagger component so the presenter is injected with the container fragment as its view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

class OrderDetailActivity : TSActivity<OrderDetailPresenter,OrderDetailFragment>() {

    /**
     * Forwards the extras written by start unchanged, so the fragment receives the parcelled order
     * and the sale-order flag.
     */
    override fun getFragment(): OrderDetailFragment = OrderDetailFragment.newInstance(intent.extras)

    override fun componentInject() {
        // Reads mContanierFragment for the presenter module, so it relies on the container
        // fragment having been created before injection runs.
        DaggerOrderDetailPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .presenterModule(OrderDetailPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    fun onLoadDataHook() {

    }

    companion object {

        fun start(context: Context,goodsOrderBean: GoodsOrderBean,isSaleOrder: Boolean){
            val starter = Intent(context,OrderDetailActivity::class.java)
            val bundle = Bundle()
            // Stored under OrderDetailFragment's own key constants, so the writer and the fragment
            // share one set of keys.
            bundle.putParcelable(OrderDetailFragment.bundleData,goodsOrderBean)
            bundle.putBoolean(OrderDetailFragment.bundleIsSaleOrder,isSaleOrder)
            starter.putExtras(bundle)
            context.startActivity(starter)
        }
    }
}
