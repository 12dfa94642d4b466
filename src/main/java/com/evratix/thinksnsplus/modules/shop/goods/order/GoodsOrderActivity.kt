/*
 * Hosts the checkout fragment, passing the intent's extras to it unchanged as its arguments, and
 * builds the Dagger component with that fragment as the view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean

/**
 * The checkout of the goods in [BUNDLE_GOODS], with the option in [BUNDLE_GOODS_OPTION].
 */
class GoodsOrderActivity : TSActivity<GoodsOrderPresenter, GoodsOrderFragment>() {

    /**
     * The keys written by start are the ones the fragment reads, so both sides must keep the same
     * names.
     */
    override fun getFragment() = GoodsOrderFragment().apply { arguments = intent.extras }

    override fun componentInject() {
        DaggerGoodsOrderComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .presenterModule(GoodsOrderPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        const val BUNDLE_GOODS = "bundle_goods"
        const val BUNDLE_GOODS_OPTION = "bundle_goods_option"

        /**
         * The goods are cast so putExtra stores them as a Parcelable, the form the fragment's
         * getParcelable reads back. The option may be null.
         */
        fun start(context: Context, goodsBean: GoodsBean, option: GoodsOptionBean?) {
            context.startActivity(Intent(context, GoodsOrderActivity::class.java)
                    .putExtra(BUNDLE_GOODS, goodsBean as android.os.Parcelable?).putExtra(BUNDLE_GOODS_OPTION, option))
        }
    }
}
