/*
 * Dagger module that gives the presenter the answer-list view this module was built with.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve

import dagger.Module
import dagger.Provides

@Module
class QARecieveAnswerListPresenterModule(var mContract: QARecieveAnswerListContract.View) {

    @Provides
    fun provideView(): QARecieveAnswerListContract.View {
        return mContract
    }


}
