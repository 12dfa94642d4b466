/*
 * Hosts the address form fragment, giving it the launching intent's extras, builds its Dagger
 * component with that fragment as the view, and forwards a successful area-list result to the
 * fragment's handleAreaResult.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import android.app.Activity
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The screen that adds a delivery address, or edits the one in "bundle_goods_address".
 */
class AddGoodsAddressActivity : TSActivity<AddGoodsAddressPresenter, AddGoodsAddressFragment>() {

    override fun getFragment() = AddGoodsAddressFragment.newInstance(intent.extras)

    override fun componentInject() {
        DaggerAddGoodsAddressPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .addGoodsAddressPresenterModule(AddGoodsAddressPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    /**
     * With REQUEST_AREA at 1050, a code started from the fragment, such as 0x10000 + 1050, masks
     * down to 1050 and matches. A result that is not RESULT_OK is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment started the area list, so the request code arrives with the fragment's
        // index in its upper bits.
        if (requestCode and 0xffff == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            mContanierFragment.handleAreaResult(data)
        }
    }

    companion object {
        /**
         * Must equal the code the fragment uses when it starts the area list, or the result is
         * never forwarded.
         */
        const val REQUEST_AREA = 1050
    }
}
