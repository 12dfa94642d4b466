/*
 * Sends address create, update and delete requests through userInfoRepository and reports the
 * outcome to the view. Each request is registered with addSubscription. A thrown exception shows a
 * generic network error snackbar, a server failure shows the server's message, and a success
 * either shows a delete message or passes the saved bean to the view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import javax.inject.Inject
import rx.Observable

@FragmentScoped
class AddGoodsAddressPresenter @Inject constructor(rootView: AddGoodsAddressContract.View) : AppBasePresenter<AddGoodsAddressContract.View>(rootView), AddGoodsAddressContract.Presenter {
    override fun deleteAddress(mGoodsAddressBean: GoodsAddressBean) {

        // A loading indicator appears when the request is subscribed.
        addSubscription(userInfoRepository.deleteGoodsAddress(mGoodsAddressBean.id.toString())
                .doOnSubscribe { mRootView.showCenterLoading(mContext.getString(R.string.ts_pay_check_handle_doing)) }
                .subscribe(object : BaseSubscribeForV2<Any>() {

                    override fun onException(e: Throwable?) {
                        super.onException(e)
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onSuccess(t: Any?) {
                        // The fragment matches this exact message text to finish with the deleted
                        // id.
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.delete_success))
                    }
                }))
    }

    override fun submitAddress(mGoodsAddressBean: GoodsAddressBean) {
        // The id decides the request in the same way as the fragment's isEdit: id 5 sends an
        // update for "5", while id 0 sends a create. Every other field of the bean goes out
        // unchanged.
        val api: Observable<GoodsAddressBean> = if (mGoodsAddressBean.id > 0) {
            userInfoRepository.updateGoodsAddress(mGoodsAddressBean.id.toString(), null, mGoodsAddressBean.name, mGoodsAddressBean.phone, mGoodsAddressBean.province, mGoodsAddressBean.city, mGoodsAddressBean.county, mGoodsAddressBean.detail, mGoodsAddressBean.postcode, mGoodsAddressBean.isIs_default)
        } else {
            userInfoRepository.createGoodsAddress(null, mGoodsAddressBean.name, mGoodsAddressBean.phone, mGoodsAddressBean.province, mGoodsAddressBean.city, mGoodsAddressBean.county, mGoodsAddressBean.detail, mGoodsAddressBean.postcode, mGoodsAddressBean.isIs_default)
        }
        addSubscription(api.subscribe(object : BaseSubscribeForV2<GoodsAddressBean>() {

            override fun onException(e: Throwable?) {
                super.onException(e)
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }

            override fun onSuccess(data: GoodsAddressBean) {
                // The saved bean from the server becomes the fragment's activity result.
                mRootView.creatOrupdateSuccess(data)
            }

        }))
    }

}
