/*
 * The recharge presenter's view; it reports 0 as its body layout id and adds nothing else to
 * TSFragment.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge

import com.evratix.baseproject.base.TSFragment

/**
 * The body of the recharge screen.
 */
class RechargeFragment : TSFragment<RechargeContract.Presenter>(), RechargeContract.View {

    override fun getBodyLayoutId() = 0
}
