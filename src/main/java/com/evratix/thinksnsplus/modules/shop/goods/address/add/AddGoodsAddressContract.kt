/*
 * The address form's view is told about the saved address after a create or update. Its presenter
 * submits or deletes the address being edited.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean

/**
 * The form of a delivery address.
 */
interface AddGoodsAddressContract {

    interface View : IBaseView<Presenter> {
        fun creatOrupdateSuccess(data: GoodsAddressBean)
    }

    interface Presenter : IBasePresenter {
        fun submitAddress(mGoodsAddressBean: GoodsAddressBean)

        fun deleteAddress(mGoodsAddressBean: GoodsAddressBean)
    }
}
