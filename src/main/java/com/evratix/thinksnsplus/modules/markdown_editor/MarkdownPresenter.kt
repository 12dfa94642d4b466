package com.evratix.thinksnsplus.modules.markdown_editor

import com.evratix.common.mvp.i.IBasePresenter

/**
 * Presenter of a markdown editor screen.
 */
interface MarkdownPresenter : IBasePresenter
