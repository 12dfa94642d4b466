/*
 * The settings screen's view: a TSFragment bound to the contract's presenter, with a body layout
 * id of 0.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip

import com.evratix.baseproject.base.TSFragment

/**
 * The body of the new-message-tip settings screen.
 */
class NewMsgTipSettingFragment : TSFragment<NewMsgTipSettingContract.Presenter>(), NewMsgTipSettingContract.View {

    override fun getBodyLayoutId() = 0
}
