/*
 * Stores the view given at construction; privodeView returns that same instance.
 */
package com.evratix.thinksnsplus.modules.login.bind

import dagger.Module

/**
 * Hands the screen's view to its presenter.
 */
@Module
class BindPhonePresenterModule(private val mView: BindPhoneContract.View) {

    fun privodeView(): BindPhoneContract.View = mView
}
