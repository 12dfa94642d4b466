package com.evratix.thinksnsplus.modules.dynamic.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean

/**
 * The screen that writes a dynamic from what [BUNDLE_SEND_DYNAMIC] holds.
 */
class SendDynamicActivity : Activity() {

    companion object {
        const val BUNDLE_SEND_DYNAMIC = "bundle_send_dynamic"

        @JvmStatic
        fun start(context: Context?, data: SendDynamicDataBean?) {
            context?.startActivity(Intent(context, SendDynamicActivity::class.java).putExtra(BUNDLE_SEND_DYNAMIC, data))
        }
    }
}
