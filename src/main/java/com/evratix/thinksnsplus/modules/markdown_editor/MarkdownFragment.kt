/*
 * Declared open so that it can be subclassed.
 */
package com.evratix.thinksnsplus.modules.markdown_editor

import com.evratix.baseproject.base.TSFragment

/**
 * The body of a markdown editor screen; back closes the screen.
 */
open class MarkdownFragment : TSFragment<MarkdownPresenter>() {

    override fun getBodyLayoutId() = 0

    /**
     * Finishes the activity, then returns true to mark back as handled.
     */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return true
    }
}
