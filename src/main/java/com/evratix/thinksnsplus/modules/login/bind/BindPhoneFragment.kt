/*
 * Acts as the screen's view and adds nothing to TSFragment except the body layout id.
 */
package com.evratix.thinksnsplus.modules.login.bind

import com.evratix.baseproject.base.TSFragment

/**
 * The body of the bind-phone screen.
 */
class BindPhoneFragment : TSFragment<BindPhoneContract.Presenter>(), BindPhoneContract.View {

    override fun getBodyLayoutId() = 0
}
