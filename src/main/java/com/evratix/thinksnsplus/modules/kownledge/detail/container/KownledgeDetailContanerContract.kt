/*
 * The fragment is the View and calls payKownledge. The presenter answers through paySuccess.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean

/**
 * The detail screen of a piece of knowledge, where it is bought.
 */
interface KownledgeDetailContanerContract {

    interface View : IBaseView<Presenter> {
        /**
         * Called by the presenter after a successful purchase, with the bean the server returned.
         */
        fun paySuccess(kownledgeBean: KownledgeBean)
    }

    interface Presenter : IBasePresenter {
        /** The amount of the app's currency in fen, at the server's rate. */
        fun currency2Fen(currency: Long): Long

        /**
         * Results arrive asynchronously, through the view.
         */
        fun payKownledge(kownledgeBean: KownledgeBean)
    }
}
