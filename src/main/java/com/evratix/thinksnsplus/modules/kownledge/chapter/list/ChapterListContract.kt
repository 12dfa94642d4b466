package com.evratix.thinksnsplus.modules.kownledge.chapter.list

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The chapter list screen.
 */
interface ChapterListContract {

    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
