/*
 * Validates and submits new or edited activities. Each submit method checks the required request
 * fields, shows a snack error for the first missing one, and only then shows a progress message.
 * If a local cover path is set, the image is uploaded first and the returned node replaces it in
 * the request before the create or edit call. Otherwise the request goes straight to the
 * repository. Results go back to the view, and the subscriptions are passed to addSubscription.
 */
package com.evratix.thinksnsplus.modules.activities.create

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository
import javax.inject.Inject

class CreateActivitiesPresenter
@Inject constructor(rootView: CreateActivitiesContract.View) : AppBasePresenter<CreateActivitiesContract.View>(rootView), CreateActivitiesContract.Presenter {

    @Inject
    lateinit var mUpLoadRepository: UpLoadRepository
    @Inject
    lateinit var mActivitiesRepository: ActivitiesRepository

    override fun getCategories() {
        // Passes limit = 100 so the category list comes in one request rather than at the
        // repository's default size.
        mActivitiesRepository.getCategories(limit = 100)
                .subscribe(object : BaseSubscribeForV2<List<ActivitiesCategoryBean>>() {
                    override fun onSuccess(data: List<ActivitiesCategoryBean>) {
                        mRootView.updateCategory(data)
                    }

                    // After the base handling, both failures and exceptions surface as snack
                    // errors. For an exception the view gets throwable.message, which can be null.
                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        mRootView.showSnackErrorMessage(throwable.message)
                    }
                })?.run {
                    addSubscription(this)
                }
    }

    override fun publishActivity(mPublishActivityRequestBean: PublishActivityRequestBean) {
        // Checks run in this order and stop at the first hit. For example, a request missing both
        // cover and title reports only the cover tip.
        when {
            // A cover counts as present if either a local file path or an uploaded avatar is set.
            // The cover tip appears only when both are null or empty.
            mPublishActivityRequestBean.localAvatar.isNullOrEmpty().and(mPublishActivityRequestBean.avatar.isNullOrEmpty())
            -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_cover_tip))
                return
            }
            mPublishActivityRequestBean.title.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_title_tip))
                return
            }
            mPublishActivityRequestBean.content.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_detail_tip))
                return
            }
            mPublishActivityRequestBean.date.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_time_tip))
                return
            }
            mPublishActivityRequestBean.area.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_address_area_tip))
                return
            }
            mPublishActivityRequestBean.address.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_address_des_tip))
                return
            }
            // category_id must be non-null and above zero after toInt(). A category_id of 0 is
            // rejected with the category tip.
            mPublishActivityRequestBean.category_id == null || mPublishActivityRequestBean.category_id.toInt() <= 0 -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_category_tip))
                return
            }
            else -> {
                mRootView.showSnackLoadingMessage(mContext.getString(R.string.publishing))
            }
        }

        // With a local path, the compressed upload runs first and creation happens inside flatMap
        // only after the upload emits. A failed upload therefore sends no create request.
        val observable = if (!mPublishActivityRequestBean.localAvatar.isNullOrEmpty()) {
            mUpLoadRepository.doUpLoadImageTaskWithCompress(mContext, mPublishActivityRequestBean.localAvatar, "public", false, null)
                    .flatMap {
                        // This mutates the caller's request object. A later submit with the same
                        // bean skips the upload and reuses the stored node.
                        mPublishActivityRequestBean.localAvatar = null
                        mPublishActivityRequestBean.avatar = it.node
                        mActivitiesRepository.createActivity(mPublishActivityRequestBean)
                    }
        } else {
            mActivitiesRepository.createActivity(mPublishActivityRequestBean)
        }
        observable.subscribe(object : BaseSubscribeForV2<ActivitiesBean>() {
            override fun onSuccess(data: ActivitiesBean) {
                mRootView.creatActivitySuccessed(data)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                // Exceptions go through handleRequestError instead of showing the raw message.
                handleRequestError(throwable)
            }
        }).run {
            addSubscription(this)
        }
    }

    // Editing checks only title and content, so cover, date, area, address and category may be
    // empty. The target is mActivitiesBean.id, while the field values come from the request bean.
    override fun editActivity(mPublishActivityRequestBean: PublishActivityRequestBean, mActivitiesBean: ActivitiesBean) {
        when {
            mPublishActivityRequestBean.title.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_title_tip))
                return
            }
            mPublishActivityRequestBean.content.isNullOrEmpty() -> {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.choose_activity_detail_tip))
                return
            }
            else -> {
                mRootView.showSnackLoadingMessage(mContext.getString(R.string.updating))
            }
        }

        // Same upload-then-submit chain as publishing, ending in editActivity. The uploaded node
        // likewise replaces localAvatar on the shared request.
        val observable = if (!mPublishActivityRequestBean.localAvatar.isNullOrEmpty()) {
            mUpLoadRepository.doUpLoadImageTaskWithCompress(mContext, mPublishActivityRequestBean.localAvatar, "public", false, null)
                    .flatMap {
                        mPublishActivityRequestBean.localAvatar = null
                        mPublishActivityRequestBean.avatar = it.node
                        mActivitiesRepository.editActivity(mActivitiesBean.id, mPublishActivityRequestBean)
                    }
        } else {
            mActivitiesRepository.editActivity(mActivitiesBean.id, mPublishActivityRequestBean)
        }
        observable.subscribe(object : BaseSubscribeForV2<ActivitiesBean>() {
            override fun onSuccess(data: ActivitiesBean) {
                mRootView.editActivitySuccessed(data)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                handleRequestError(throwable)
            }
        }).run {
            addSubscription(this)
        }
    }
}
