/*
 * Serves the list from the network only. The cache step always answers with an empty list. Each
 * network request reads the view's category id and keyword. Results and errors go back through the
 * view's list callbacks with the same isLoadMore flag.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import javax.inject.Inject

/**
 * Loads a page of the view's category, with its keyword.
 */
@FragmentScoped
class KownledgeListPresenter @Inject constructor(rootView: KownledgeListContract.View) :
        AppBasePresenter<KownledgeListContract.View>(rootView), KownledgeListContract.Presenter {

    /**
     * lateinit, so reading it before injection throws. The list component sets it last.
     */
    @Inject
    lateinit var mKownledgeRepository: KownledgeRepository

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // With an empty cache, the list shows nothing until the network answers.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // Paging uses an offset. A refresh asks from 0, and a load-more asks from the current item
        // count; for example, with 20 items loaded the next page starts at 20. maxId is not used.
        addSubscription(mKownledgeRepository.getKnowledgeList(mRootView.getCategory()?.id, mRootView.getKeyword(),
                if (isLoadMore) mRootView.listDatas.size else 0, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(object : BaseSubscribeForV2<List<KownledgeBean>>() {
                    override fun onSuccess(data: List<KownledgeBean>) = mRootView.onNetResponseSuccess(data, isLoadMore)

                    // Server failures and exceptions end the same way; a failure passes a null
                    // throwable and drops the message and code.
                    override fun onFailure(message: String, code: Int) = mRootView.onResponseError(null, isLoadMore)

                    override fun onException(throwable: Throwable) = mRootView.onResponseError(throwable, isLoadMore)
                }))
    }

    /**
     * Returns false and stores nothing.
     */
    override fun insertOrUpdateData(data: List<KownledgeBean>, isLoadMore: Boolean) = false
}
