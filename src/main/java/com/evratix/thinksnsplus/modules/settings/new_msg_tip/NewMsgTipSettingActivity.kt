/*
 * Hosts NewMsgTipSettingFragment and, in componentInject, builds the Dagger component from the app
 * component and a module that wraps that fragment as the view, then injects this activity.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The new-message-tip settings screen.
 */
class NewMsgTipSettingActivity : TSActivity<NewMsgTipSettingPresenter, NewMsgTipSettingFragment>() {

    override fun getFragment() = NewMsgTipSettingFragment()

    override fun componentInject() {
        DaggerNewMsgTipSettingComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .presenterModule(NewMsgTipSettingPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }
}
