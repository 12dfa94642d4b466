package com.evratix.thinksnsplus.modules.kownledge.chapter.list

import dagger.Module

/**
 * Hands the screen's view to its presenter.
 */
@Module
class ChapterListPresenterModule(private val mView: ChapterListContract.View) {

    fun provideContractView(): ChapterListContract.View = mView
}
