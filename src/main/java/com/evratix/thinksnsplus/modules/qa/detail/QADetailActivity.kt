/*
 * Opens the question screen, carrying the question id in the intent under BUNDLE_QA_ID.
 */
package com.evratix.thinksnsplus.modules.qa.detail

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The screen of a question, whose id is in [BUNDLE_QA_ID].
 */
class QADetailActivity : Activity() {

    companion object {
        const val BUNDLE_QA_ID = "bundle_qa_id"

        /**
         * JvmStatic lets Java callers write QADetailActivity.start without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context, qaId: Long?) {
            context.startActivity(Intent(context, QADetailActivity::class.java).putExtra(BUNDLE_QA_ID, qaId))
        }
    }
}
