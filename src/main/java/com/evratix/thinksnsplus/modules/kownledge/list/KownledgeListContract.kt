/*
 * The presenter reads the category and the keyword from the view each time it loads. Results reach
 * the view through ITSListView's callbacks.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean

/**
 * A page of knowledge: one category's, or what a search finds in it.
 */
interface KownledgeListContract {

    interface View : ITSListView<KownledgeBean, Presenter> {
        /** Shows what the keyword finds. */
        fun doSearch(keyword: String)

        /**
         * A null category sends a null id to the repository.
         */
        fun getCategory(): KownCategorysBean?

        fun getKeyword(): String?
    }

    /**
     * The presenter implements ITSListPresenter's requestCacheData, requestNetData and
     * insertOrUpdateData.
     */
    interface Presenter : ITSListPresenter<KownledgeBean>
}
