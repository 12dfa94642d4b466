/*
 * Pairs a list view and a list presenter over DynamicDetailBean items for the received-answers
 * screen, and adds one view callback that runs once the server has marked those answers read.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean

/**
 * The list of answers to the user's questions.
 */
interface QARecieveAnswerListContract {

    interface View : ITSListView<DynamicDetailBean, Presenter> {
        /** The server has marked the user's answers read. */
        fun cleareQAAnswerSuccess()
    }

    interface Presenter : ITSListPresenter<DynamicDetailBean>
}
