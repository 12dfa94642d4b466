/*
 * Pairs the settings screen's view and presenter, adding no methods to the base view and presenter
 * interfaces.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The new-message-tip settings screen.
 */
interface NewMsgTipSettingContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
