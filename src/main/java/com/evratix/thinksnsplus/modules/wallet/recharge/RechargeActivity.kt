/*
 * Shows RechargeFragment; componentInject builds a recharge component from the app-wide component
 * and a module over mContanierFragment, then injects this activity's presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The recharge screen.
 */
class RechargeActivity : TSActivity<RechargePresenter, RechargeFragment>() {

    override fun getFragment() = RechargeFragment()

    override fun componentInject() {
        DaggerRechargeComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .rechargePresenterModule(RechargePresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }
}
