package com.evratix.thinksnsplus.modules.kownledge.chapter.detail

import dagger.Module

/**
 * Hands the screen's view to its presenter.
 */
@Module
class ChapterDetailPresenterModule(private val mView: ChapterDetailContract.View) {

    fun provideContractView(): ChapterDetailContract.View = mView
}
