/*
 * Dagger module that keeps the view passed at construction; provideView returns that same instance
 * on every call.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip

import dagger.Module

/**
 * Hands the screen's view to its presenter.
 */
@Module
class NewMsgTipSettingPresenterModule(private val mView: NewMsgTipSettingContract.View) {

    fun provideView(): NewMsgTipSettingContract.View = mView
}
