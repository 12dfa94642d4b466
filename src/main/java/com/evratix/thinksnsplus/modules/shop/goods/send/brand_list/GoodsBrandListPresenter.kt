/*
 * Feeds the brand list from the server only, one page at a time, and keeps nothing on the device.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject

/**
 * Pages the server's brands.
 */
@FragmentScoped
class GoodsBrandListPresenter @Inject constructor(rootView: GoodsBrandListContract.View) :
        AppBasePresenter<GoodsBrandListContract.View>(rootView), GoodsBrandListContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository

    /**
     * There is no cache: this answers at once with null.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) = mRootView.onCacheResponseSuccess(null, isLoadMore)

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // The offset is the number of brands already shown. For example, with 20 loaded, loading
        // more asks from 20, and a refresh asks from 0. maxId is not used.
        addSubscription(mShopRepository.getBrands(if (isLoadMore) mRootView.listDatas.size else 0, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(object : BaseSubscribeForV2<List<BrandBean>>() {
                    override fun onSuccess(data: List<BrandBean>) = mRootView.onNetResponseSuccess(data, isLoadMore)

                    // A server failure's message is dropped; the list gets only the error state.
                    override fun onFailure(message: String?, code: Int) = mRootView.onResponseError(null, isLoadMore)

                    override fun onException(throwable: Throwable?) = mRootView.onResponseError(throwable, isLoadMore)
                }))
    }

    /**
     * Returning false stores nothing locally.
     */
    override fun insertOrUpdateData(data: List<BrandBean>, isLoadMore: Boolean) = false
}
