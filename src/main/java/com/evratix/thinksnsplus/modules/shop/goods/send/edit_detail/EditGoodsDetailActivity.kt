/*
 * Hosts the goods detail fragment and sets up its presenter before the page is used. The fragment
 * is built from the launching intent's extras, so the three keys written by goDetailPage reach it
 * as its arguments. Injection builds a component from the contained fragment, which acts as the
 * contract view, and the application-wide component, then injects the activity itself.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean

/**
 * The goods' detail page, the last step of publishing goods; it answers request 1006.
 */
class EditGoodsDetailActivity : TSActivity<EditGoodsDetailPresenter, EditGoodsDetailFragment>() {

    /**
     * Passes the launching intent's extras on unchanged, so the fragment reads exactly the keys
     * goDetailPage wrote.
     */
    override fun getFragment() = EditGoodsDetailFragment.newInstance(intent.extras)

    override fun componentInject() {
        // The contained fragment is the view handed to the presenter, so the presenter and the
        // fragment shown on screen are the same pair.
        DaggerEditGoodsDetailPresenterComponent.builder()
                .setModule(EditGoodsDetailPresenterModule(mContanierFragment))
                .setComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .inject(this)
    }

    companion object {
        /**
         * Callers compare this code in onActivityResult to pick out the result of this page.
         */
        const val REQUEST_DETAIL = 1006

        /**
         * The context must be an Activity, or the cast throws ClassCastException. The result
         * arrives in that activity's onActivityResult under REQUEST_DETAIL. The form bean goes in
         * as a Serializable extra and the two image lists as list extras.
         */
        fun goDetailPage(context: Context, data: SendGoodsDataBean, goodsImages: ArrayList<ImageBean>, contentPhotos: ArrayList<ImageBean>) {
            (context as Activity).startActivityForResult(Intent(context, EditGoodsDetailActivity::class.java)
                    .putExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA, data as java.io.Serializable)
                    .putExtra(EditGoodsDetailFragment.KEY_SELECTED_LOCAL_PHOTOS, goodsImages)
                    .putExtra(EditGoodsDetailFragment.KEY_CONTENT_SELECTED_LOCAL_PHOTOS, contentPhotos), REQUEST_DETAIL)
        }
    }
}
