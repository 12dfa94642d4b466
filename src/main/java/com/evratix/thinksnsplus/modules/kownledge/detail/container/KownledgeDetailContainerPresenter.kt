/*
 * Buys a piece of knowledge through the repository and reports the result to the view.
 * payKownledge subscribes to buyKnowledge and registers the subscription with the presenter
 * through addSubscription. On success it calls AppApplication.updateUserScore with the negated
 * price, shows a success message and passes the returned bean to the view. Failures show the
 * server's message, and exceptions go to handleRequestError.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import javax.inject.Inject

/**
 * Buys knowledge with the user's currency.
 */
class KownledgeDetailContainerPresenter @Inject constructor(rootView: KownledgeDetailContanerContract.View) :
        AppBasePresenter<KownledgeDetailContanerContract.View>(rootView), KownledgeDetailContanerContract.Presenter {

    @Inject
    lateinit var mKownledgeRepository: KownledgeRepository

    /**
     * Converts using the Context through SystemRepository.
     */
    override fun currency2Fen(currency: Long): Long = SystemRepository.currency2Fen(mContext, currency)

    override fun payKownledge(kownledgeBean: KownledgeBean) {
        addSubscription(mKownledgeRepository.buyKnowledge(kownledgeBean.id).subscribe(object : BaseSubscribeForV2<KownledgeBean>() {
            override fun onSuccess(data: KownledgeBean) {
                // The price is taken from the bean that was passed in, not the one returned; for
                // example, a score of 30 passes -30.
                AppApplication.updateUserScore(-kownledgeBean.score.toInt())
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.pay_success))
                mRootView.paySuccess(data)
            }

            // paySuccess is not called, so the buy button stays visible.
            override fun onFailure(message: String, code: Int) = mRootView.showSnackErrorMessage(message)

            override fun onException(throwable: Throwable) = handleRequestError(throwable)
        }))
    }
}
