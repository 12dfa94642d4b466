/*
 * Pairs the view and the presenter with no methods beyond the IBaseView and IBasePresenter bases.
 */
package com.evratix.thinksnsplus.modules.login.bind

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The bind-phone screen.
 */
interface BindPhoneContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
