/*
 * Hosts the goods form fragment and builds its presenter. componentInject hands the fragment to
 * the module as the presenter's view. The goods to edit, if any, reach the fragment through the
 * Intent's extras.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * The screen that publishes goods, or edits the goods in "bundle_edit_goods_bean_data".
 */
class SendGoodsActivity : TSActivity<SendGoodsPresenter, SendGoodsFragment>() {

    override fun getFragment() = SendGoodsFragment.newInstance(intent.extras)

    override fun componentInject() {
        // The container fragment becomes the presenter's view through the module.
        DaggerSendGoodsPresenterComponent.builder()
                .sendGoodsPresenterModule(SendGoodsPresenterModule(mContanierFragment))
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The form's sub-screens are started by this activity; the fragment's own requests carry
        // its index in the upper bits and have reached it already.
        if (requestCode shr 16 == 0) {
            // For example, a request code of 5 shifts to 0 and is passed on. A code of 65541,
            // which carries 1 in the upper bits, shifts to 1 and is skipped.
            mContanierFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun start(context: Context, goods: GoodsBean?) {
            // A null goods puts a null extra, which means publishing new goods rather than
            // editing.
            context.startActivity(Intent(context, SendGoodsActivity::class.java)
                    .putExtra("bundle_edit_goods_bean_data", goods as android.os.Parcelable?))
        }
    }
}
