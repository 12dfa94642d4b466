package com.evratix.thinksnsplus.modules.settings.new_msg_tip

import com.evratix.thinksnsplus.base.AppBasePresenter

/**
 * Presenter of the new-message-tip settings screen.
 */
class NewMsgTipSettingPresenter(rootView: NewMsgTipSettingContract.View) :
        AppBasePresenter<NewMsgTipSettingContract.View>(rootView), NewMsgTipSettingContract.Presenter
