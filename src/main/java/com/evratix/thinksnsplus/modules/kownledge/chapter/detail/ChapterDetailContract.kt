package com.evratix.thinksnsplus.modules.kownledge.chapter.detail

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The chapter detail screen.
 */
interface ChapterDetailContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
