/*
 * Holds the verification code repository, which is set by field injection after construction. It
 * declares no methods of its own.
 */
package com.evratix.thinksnsplus.modules.login.bind

import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.data.source.repository.VertifyCodeRepository
import javax.inject.Inject

/**
 * Presenter of the bind-phone screen.
 */
class BindPhonePresenter(rootView: BindPhoneContract.View) :
        AppBasePresenter<BindPhoneContract.View>(rootView), BindPhoneContract.Presenter {

    /**
     * lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var mVertifyCodeRepository: VertifyCodeRepository
}
