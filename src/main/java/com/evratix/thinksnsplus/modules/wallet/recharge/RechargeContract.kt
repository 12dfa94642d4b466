/*
 * Names the recharge view and presenter; neither adds a member to the base MVP interfaces.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The recharge screen.
 */
interface RechargeContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
