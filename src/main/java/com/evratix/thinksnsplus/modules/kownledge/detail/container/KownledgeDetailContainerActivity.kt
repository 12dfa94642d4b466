/*
 * Hosts the knowledge detail fragment. start puts the bean into the intent, getFragment passes the
 * intent's extras to the fragment as its arguments, and componentInject builds the component with
 * that fragment as the presenter's view.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean

/**
 * The detail screen of the knowledge in [BUNDLE_KOWNLEDGE].
 */
class KownledgeDetailContainerActivity : TSActivity<KownledgeDetailContainerPresenter, KownledgeDetailContainerFragment>() {

    /**
     * The fragment reads BUNDLE_KOWNLEDGE from these arguments in initView, so the extras must
     * carry the bean.
     */
    override fun getFragment() = KownledgeDetailContainerFragment().apply { arguments = intent.extras }

    override fun componentInject() {
        // The module wraps mContanierFragment, so the fragment must already be set when this runs.
        DaggerKownledgeDetailContainerComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .kownledgeDetailContainerPresenterModule(KownledgeDetailContainerPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * This key is shared by start and the fragment's read of its arguments.
         */
        const val BUNDLE_KOWNLEDGE = "bundle_kownledge"

        fun start(context: Context, kownledgeBean: KownledgeBean) {
            context.startActivity(Intent(context, KownledgeDetailContainerActivity::class.java).putExtra(BUNDLE_KOWNLEDGE, kownledgeBean))
        }
    }
}
