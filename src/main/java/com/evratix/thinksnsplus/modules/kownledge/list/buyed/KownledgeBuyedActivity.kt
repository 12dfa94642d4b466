/*
 * Its only entry point, start, launches it from any Context with a plain intent that carries no
 * extras.
 */
package com.evratix.thinksnsplus.modules.kownledge.list.buyed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The screen of the knowledge the user bought.
 */
class KownledgeBuyedActivity : Activity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, KownledgeBuyedActivity::class.java))
        }
    }
}
