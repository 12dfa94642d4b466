/*
 * Fetches the data the goods form needs and hands each result to the view. Categories arrive in
 * two steps: any stored on the device show at once, then the server's list replaces both the store
 * and the view. Each request is added as a subscription. Failures show the server's message, and
 * thrown errors go to handleRequestError where overridden.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.source.local.GoodsCategoriesBeanGreenDaoImpl
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import javax.inject.Inject

/**
 * Loads what the goods form offers: membership levels, categories (kept on the device, then
 * fresh), and whether the user may publish.
 */
@FragmentScoped
class SendGoodsPresenter @Inject constructor(rootView: SendGoodsContract.View) :
        AppBasePresenter<SendGoodsContract.View>(rootView), SendGoodsContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mGoodsCategoriesBeanGreenDao: GoodsCategoriesBeanGreenDaoImpl

    override fun checkVipConfig() {
        addSubscription(mShopRepository.getVipConfig().subscribe(object : BaseSubscribeForV2<VipConfigBean>() {
            override fun onSuccess(data: VipConfigBean) {
                // Stored app-wide before the view is told, so other screens read the same levels.
                AppConfigDataHandler.getInstance().config = data
                mRootView.getVipConfigSuccess(data)
            }

            override fun onFailure(message: String?, code: Int) = mRootView.showSnackErrorMessage(message)
        }))
    }

    override fun getGoodsCategory() {
        // An empty store skips the first update, so the view gets one call on a first run and two
        // once the store has data.
        val cached = mGoodsCategoriesBeanGreenDao.multiDataFromCache
        if (cached.isNotEmpty()) {
            // A new ArrayList each time, since the contract promises the view a list it may
            // change.
            mRootView.updateGoodsCategories(ArrayList(cached))
        }
        addSubscription(mShopRepository.getGoodsCategories().subscribe(object : BaseSubscribeForV2<List<GoodsCategoriesBean>>() {
            override fun onSuccess(data: List<GoodsCategoriesBean>) {
                // Saved before the view is updated, so the next getGoodsCategory shows these at
                // once.
                mGoodsCategoriesBeanGreenDao.saveMultiData(data)
                mRootView.updateGoodsCategories(ArrayList(data))
            }

            override fun onFailure(message: String?, code: Int) = mRootView.showSnackErrorMessage(message)

            override fun onException(throwable: Throwable?) = handleRequestError(throwable)
        }))
    }

    /**
     * The score is widened to Long for the conversion, and the result is cut back with toInt,
     * which keeps only the low 32 bits of a larger value.
     */
    override fun currency2Fen(score: Int): Int = SystemRepository.currency2Fen(mContext, score.toLong()).toInt()

    override fun checkMerchantInfo(needGoNextPage: Boolean) {
        addSubscription(mShopRepository.checkMerchantInfo().subscribe(object : BaseSubscribeForV2<MerchantInfoCheckBean>() {
            // The flag is not used here; it only travels back with the answer.
            override fun onSuccess(data: MerchantInfoCheckBean) = mRootView.checkMerchantSuccess(data, needGoNextPage)

            override fun onFailure(message: String?, code: Int) = mRootView.showSnackErrorMessage(message)

            override fun onException(throwable: Throwable?) = handleRequestError(throwable)
        }))
    }
}
