package com.evratix.thinksnsplus.modules.kownledge.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean

/**
 * The screen that publishes knowledge, or edits the knowledge in [BUNDLE_KOWNLEDGE].
 */
class CreateKownledgeActivity : Activity() {

    companion object {
        const val BUNDLE_KOWNLEDGE = "bundle_kownledge"

        fun start(context: Context, kownledgeBean: KownledgeBean?) {
            context.startActivity(Intent(context, CreateKownledgeActivity::class.java).putExtra(BUNDLE_KOWNLEDGE, kownledgeBean))
        }
    }
}
