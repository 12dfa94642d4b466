/*
 * Hosts BindPhoneFragment and injects itself through a component built from the AppComponent and a
 * module that wraps the fragment as the view.
 */
package com.evratix.thinksnsplus.modules.login.bind

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The bind-phone screen.
 */
class BindPhoneActivity : TSActivity<BindPhonePresenter, BindPhoneFragment>() {

    override fun getFragment() = BindPhoneFragment()

    override fun componentInject() {
        // mContanierFragment must already be set here, since the module serves it as the
        // presenter's view.
        DaggerBindPhoneComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .bindPhonePresenterModule(BindPhonePresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }
}
