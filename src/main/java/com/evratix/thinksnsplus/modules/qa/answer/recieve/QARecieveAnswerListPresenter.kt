/*
 * Supplies the received-answer list to its view. Nothing is cached: requestCacheData always
 * reports an empty list, and insertOrUpdateData stores nothing. On a refresh it first asks the
 * server to clear the "answer" unread count. On success it broadcasts that on the EventBus and
 * tells the view. Each list request cancels the previous one, asks for one page of the current
 * user's items and delivers the result on the main thread as a success or an error.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import org.simple.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

@FragmentScoped
class QARecieveAnswerListPresenter @Inject constructor(rootInfoListView: QARecieveAnswerListContract.View) : AppBasePresenter<QARecieveAnswerListContract.View>(rootInfoListView), QARecieveAnswerListContract.Presenter {

    /**
     * The latest list request, kept so the next request can cancel it.
     */
    var subscription:Subscription?=null
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // Reports an empty cache so that loading moves on to the network.
        mRootView.onCacheResponseSuccess(ArrayList(),isLoadMore)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // 刷新时清除未读回答数
        if (!isLoadMore) {
            // The unread count is cleared only on a refresh, not when more items are loaded.
            userInfoRepository
                    .clearUserMessageCount("answer")
                    .subscribe(object : BaseSubscribeForV2<Any>() {
                        override fun onSuccess(data: Any?) {
                            // Posts the string "answer" with the tag "update_notice_clean" so that
                            // subscribers for that tag can update.
                            EventBus.getDefault().post("answer", "update_notice_clean")
                            mRootView.cleareQAAnswerSuccess()
                        }
                    })
        }
        // Cancelling the earlier request keeps a slower, older page from arriving after the newer
        // one.
        subscription?.run {
            if(!isUnsubscribed){
                unsubscribe()
            }
        }
        // The offset is the number of items already loaded when loading more, and 0 on a refresh.
        // Example: with 20 items shown, load-more asks from offset 20.
        subscription=mDynamicRepository.getDynamicList(null, if (isLoadMore) mRootView.listDatas.size else 0, null, TSListFragment.DEFAULT_PAGE_SIZE,
                isLoadMore, false, AppApplication.getMyUserId().toInt(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<List<DynamicDetailBean>>() {

                    override fun onSuccess(dynamicCommentBeans: List<DynamicDetailBean>?) {
                        mRootView.onNetResponseSuccess(dynamicCommentBeans, isLoadMore)
                    }

                    override fun onException(e: Throwable?) {
                        super.onException(e)
                        mRootView.onResponseError(e, isLoadMore)
                    }

                    // A server failure carries no throwable, so the view receives null.
                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.onResponseError(null, isLoadMore)
                    }

                })
        // Registered with the base presenter so it can be released along with the presenter's
        // other subscriptions.
        addSubscription(subscription)
    }

    override fun insertOrUpdateData(data: List<DynamicDetailBean>, isLoadMore: Boolean): Boolean {
        return false
    }
}
