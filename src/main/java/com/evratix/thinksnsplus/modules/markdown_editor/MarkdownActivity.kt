/*
 * Uses BaseMarkdownActivity with a plain MarkdownFragment as its body.
 */
package com.evratix.thinksnsplus.modules.markdown_editor

/**
 * The plain markdown editor screen.
 */
class MarkdownActivity : BaseMarkdownActivity<MarkdownPresenter, MarkdownFragment>() {

    override fun createFragment() = MarkdownFragment()
}
