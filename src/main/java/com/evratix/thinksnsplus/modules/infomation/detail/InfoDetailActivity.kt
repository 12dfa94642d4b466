package com.evratix.thinksnsplus.modules.infomation.detail

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * The detail screen of the article whose id is in [BUNDLE_INFO_ID].
 */
class InfoDetailActivity : TSActivity<InfoDetailPresenter, InfoDetailFragment>() {

    override fun getFragment() = InfoDetailFragment().apply { arguments = intent.extras }

    override fun componentInject() {
        DaggerInfoDetailComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .infoDetailPresenterModule(InfoDetailPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        const val BUNDLE_INFO_ID = "bundle_info_id"

        fun start(context: Context, infoId: Long) {
            context.startActivity(Intent(context, InfoDetailActivity::class.java).putExtra(BUNDLE_INFO_ID, infoId))
        }
    }
}
