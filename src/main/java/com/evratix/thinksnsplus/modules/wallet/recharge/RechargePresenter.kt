package com.evratix.thinksnsplus.modules.wallet.recharge

import com.evratix.thinksnsplus.base.AppBasePresenter
import javax.inject.Inject

/**
 * Presenter of the recharge screen.
 */
class RechargePresenter @Inject constructor(rootView: RechargeContract.View) :
        AppBasePresenter<RechargeContract.View>(rootView), RechargeContract.Presenter
