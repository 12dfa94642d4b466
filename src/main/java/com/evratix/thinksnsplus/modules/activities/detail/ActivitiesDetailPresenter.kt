/*
 * Handles an activity's detail screen: it deletes the activity, toggles interest in it, reloads it
 * and shares it, and passes every result back to the view. Sharing starts in share(), which lazily
 * creates sharePolicyImpl and stores a TSShareContent on it. Later callbacks read and rewrite that
 * stored content, so share() must run before them. A WeChat Moments pick in onCustomCallBack runs
 * a chain: it fetches a mini-program token, downloads the mini-program code image and builds a
 * byte map plus a QR logo on an io thread. Back on the main thread it renders an offscreen poster,
 * screenshots it and shares that bitmap. The presenter is also the share listener and an event-bus
 * subscriber.
 */
package com.evratix.thinksnsplus.modules.activities.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.trycatch.mysnackbar.ScreenUtil
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.config.UmengConfig
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl
import com.evratix.baseproject.share.OnShareCallbackListener
import com.evratix.baseproject.share.Share
import com.evratix.baseproject.share.SharePolicy
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.UIUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.miniprogram.MiniQRResponseBean
import com.evratix.thinksnsplus.data.beans.miniprogram.MiniToken
import com.evratix.thinksnsplus.data.beans.share.TSShareContent
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException

import javax.inject.Inject

import okhttp3.ResponseBody

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements OnShareCallbackListener itself, so every share result from sharePolicyImpl comes back
 * to the onStart, onSuccess, onError, onCancel and onCustomCallBack overrides below.
 */
@FragmentScoped
class ActivitiesDetailPresenter @Inject constructor(rootView: ActivitiesDetailContract.View) :
        AppBasePresenter<ActivitiesDetailContract.View>(rootView), ActivitiesDetailContract.Presenter,OnShareCallbackListener {

    /**
     * Field-injected and lateinit, so it can only be touched after injection has run.
     */
    @Inject
    lateinit var mActivitiesRepository: ActivitiesRepository

    /**
     * Created on the first share() call and reused after that; the poster and Moments steps read
     * its shareContent, so it stays null until share() has run.
     */
    private var sharePolicyImpl: UmengSharePolicyImpl? = null

    override fun deleteActivity(mActivitiesBean: ActivitiesBean) {
        // On success the view is told to leave or refresh; server-side failures show the returned
        // message, and transport errors go to handleRequestError.
        addSubscription(mActivitiesRepository.deleteActivity(mActivitiesBean.id).subscribe(
                object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        mRootView.deleteActivitySuccesss()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable?) {
                        handleRequestError(throwable)
                    }
                }
        ))
    }

    override fun handleIntrest(mActivitiesBean: ActivitiesBean) {
        // The button stays disabled for the whole request; doAfterTerminate below re-enables it
        // after success, failure or error, so a double tap cannot send two toggles.
        mRootView.enableIntrestButton(false)
        // The target state is the opposite of the current one. The bean is only changed in
        // onSuccess, so a failed call leaves flag and count as they were.
        val isInterested = !mActivitiesBean.isInterested
        val observable = if (isInterested) mActivitiesRepository.intrestActivity(mActivitiesBean.id) else mActivitiesRepository.cancelIntrestActivity(mActivitiesBean.id)
        addSubscription(observable.doAfterTerminate { restoreIntrestButton() }
                .subscribe(object : BaseSubscribeForV2<Any>(){
                    override fun onSuccess(data: Any?) {
                        // For example, not interested with a count of 3 sends intrestActivity, and
                        // on success the bean becomes interested with a count of 4.
                        mActivitiesBean.isInterested = isInterested
                        if (mActivitiesBean.isInterested) {
                            mActivitiesBean.interesteds_count += 1
                        } else if (mActivitiesBean.interesteds_count > 0) {
                            mActivitiesBean.interesteds_count -= 1
                        }
                        mRootView.handleIntrestSuccess()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable?) {
                        handleRequestError(throwable)
                    }
                }))
    }

    override fun share(mActivitiesBean: ActivitiesBean, drawable2BitmapWithWhiteBg: Bitmap?) {
        // The cast requires the view to be a Fragment, and the policy is bound to that fragment's
        // host activity.
        if(sharePolicyImpl==null){
            /* 分享实现 */
            sharePolicyImpl = UmengSharePolicyImpl((mRootView as Fragment).activity)
        }
        val shareContent = TSShareContent()
        // The listener is set again on every call so share results always reach this presenter.
        sharePolicyImpl?.setOnShareCallbackListener(this)
        shareContent.type = 7
        // This bitmap is the cover image; the Moments poster later loads it into
        // iv_activities_cover before it is replaced by the screenshot.
        shareContent.setBitmap(drawable2BitmapWithWhiteBg)
        shareContent.title = mActivitiesBean.title
        shareContent.url = UmengConfig.TSH5ShareUtils.getShareH5Path("h5/#/activity?", mActivitiesBean.id)
        //微信小程序配置
        shareContent.path = UmengConfig.TSMiniprogramShareUtils.getMiniprogramPath(UmengConfig.TSMiniprogramShareUtils.WEIXIN_MINI_PAGES_ACTIVITY, mActivitiesBean.id)
        sharePolicyImpl?.shareContent = shareContent
        sharePolicyImpl?.showShare((mRootView as TSFragment<*>).activity, ArrayList())
    }

    override fun onCustomCallBack(share: Share?) {
        // WeChat Moments takes the async poster chain and its Subscription is tracked through
        // addSubscription; plain WeChat shares the stored content directly; every other platform
        // does nothing here.
        when(share){
            Share.WEIXIN_CIRCLE -> {
                addSubscription(shareActivitiesToWeixinCicle(sharePolicyImpl, mRootView as TSFragment<*>,this@ActivitiesDetailPresenter))
            }
            Share.WEIXIN ->{
                sharePolicyImpl?.shareWechat((mRootView as Fragment).activity,this@ActivitiesDetailPresenter)
            }
            else ->{

            }
        }
    }

    override fun onStart(share: Share?) {
    }

    override fun onSuccess(share: Share, resourceId: Long?) {
        // Runs the shared success task before telling the user.
        TSShareContent.doShareTaskWhenShareSuccess(AppApplication.getContext())
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_sccuess))
    }

    override fun onError(share: Share, t: Throwable) {
        // Error and cancel also report through showSnackSuccessMessage, each with its own string.
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_fail))
    }

    override fun onCancel(share: Share) {
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_cancel))
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Receives events tagged activity_want_join on the main thread and passes the activity id
     * through to the view.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "activity_want_join")
    fun updateActivityWantJodinStatus(activityId: Int) {
        mRootView.updateActivityWantJoin(activityId)
    }

    override fun updateCurrentActivities(activitesId: Long) {
        // Reloads the activity by id and hands the fresh bean to the view.
        addSubscription(mActivitiesRepository.getActivity(activitesId).subscribe(object : BaseSubscribeForV2<ActivitiesBean>() {
            override fun onSuccess(data: ActivitiesBean) {
                mRootView.updateActivities(data)
            }

            override fun onFailure(message: String, code: Int) {
                // The base handling runs first. After it, a 404 is read as the activity having
                // been deleted, and any other code shows its message.
                super.onFailure(message, code)
                if(code==404){
                    mRootView.activityHasBeDeleted()
                }else
                    mRootView.showSnackErrorMessage(message)
            }

            // Transport errors go to the view's onResponseError, not to handleRequestError as in
            // the other requests.
            override fun onException(throwable: Throwable) {
                mRootView.onResponseError(throwable)
            }
        }))
    }

    private fun restoreIntrestButton() {
        mRootView.enableIntrestButton(true)
    }


    /**
     * A nonzero errcode means no usable token, so this emits null. buildWechatShareImageMap then
     * throws on null, and the chain ends in the subscriber's failure handling.
     */
    private fun getMiniQRObservable(dataBean: ActivitiesBean, acc: MiniToken): Observable<ResponseBody?> {
        val observable: Observable<ResponseBody?>
        if (acc.errcode != 0) {
            observable = Observable.just(null)
        } else {

            // The scene is derived from the activity id, and the page is the activity mini-program
            // page, so the returned code opens this activity.
            val scene = UmengConfig.TSMiniprogramShareUtils.getMiniprogramSence(dataBean.id)
            val page = UmengConfig.TSMiniprogramShareUtils.WEIXIN_MINI_PAGES_ACTIVITY
            observable = AppApplication.getContext().authRepository.getMiniQR(acc.access_token, scene, page)

        }
        return observable
    }

    /**
     * 构建分享图片信息
     */
    @Throws(NullPointerException::class)
    private fun buildWechatShareImageMap(sharePolicy: SharePolicy?, body: ResponseBody?): HashMap<String, Any> {
        // Turns a missing body into an error for the Rx chain, which ends the share with a failure
        // message.
        if (body == null) {
            throw NullPointerException("error data")
        }
        val stringMap = HashMap<String, Any>()
        try {
            // Only an image body is accepted. Its bytes are stored under "responseBody", the key
            // getWechatCircleShareActivityImage casts back to ByteArray.
            if ("image" == body.contentType()!!.type) {

                try {
                    val bytes = body.bytes()
                    stringMap["responseBody"] = bytes
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The read error is rethrown unchecked so the chain still ends in failure
                    // rather than with an empty map.
                    throw IllegalStateException("error data:" + e.message)
                }

            } else {
                var jsonResponse: MiniQRResponseBean? = null
                try {
                    jsonResponse = Gson().fromJson(body.string(), MiniQRResponseBean::class.java)
                } catch (jsonE: Exception) {
                    jsonE.printStackTrace()
                }

                // A body that is not an image holds no QR code, so this throws
                // IllegalStateException with "errcode: errmsg" whether the JSON parsed or not.
                throw IllegalStateException(jsonResponse?.errcode.toString() + ": " + jsonResponse?.errmsg)
            }
            // 生成二维码
            val qrCodeContent = SystemRepository.getAppConfigBean(mContext).invite?.app_download_url
            // Encodes the app download url as a black QR code 58dp wide with the app icon as its
            // logo.
            val qr = QRCodeEncoder.syncEncodeQRCode(qrCodeContent, BGAQRCodeUtil.dp2px(mContext, 58f), Color.parseColor("#000000"), BitmapFactory.decodeResource(mContext.resources, R.mipmap.icon))
            // Stored as the share content's logo bitmap, which the poster later loads into
            // iv_share_qr.
            sharePolicy?.shareContent?.setCatLogoBitmap(qr)

        } catch (e: ExecutionException) {
            // These two are only printed, so the map is still returned and the poster step goes
            // ahead.
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return stringMap
    }

    /**
     * Builds the Moments poster in a view that is inflated with no parent and never attached. It
     * must run on the main thread, which is where shareActivitiesToWeixinCicle delivers the map.
     */
    fun getWechatCircleShareActivityImage(stringMap: HashMap<String, Any>) {
        val createActivityView = mRootView.localLayoutInflater.inflate(R.layout.view_wechat_circle_share_view_activity, null)
        val sc_content = createActivityView.findViewById<NestedScrollView>(R.id.sc_content)
        val iv_share_qr = createActivityView.findViewById<ImageView>(R.id.iv_share_qr)
        val iv_share_mini = createActivityView.findViewById<ImageView>(R.id.iv_share_mini)
        val iv_activities_cover = createActivityView.findViewById<ImageView>(com.mdj.mcp.R.id.iv_activities_cover)
        val tv_service = createActivityView.findViewById<TextView>(R.id.tv_service)
        val wv_activites_content = createActivityView.findViewById<ImageView>(com.mdj.mcp.R.id.wv_activites_content)
        val tv_activities_title = createActivityView.findViewById<TextView>(com.mdj.mcp.R.id.tv_activities_title)
        val tv_activities_join_des = createActivityView.findViewById<TextView>(com.mdj.mcp.R.id.tv_activities_join_des)
        val tv_activities_creator = createActivityView.findViewById<TextView>(com.mdj.mcp.R.id.tv_activities_creator)
        val tv_activities_time = createActivityView.findViewById<TextView>(com.mdj.mcp.R.id.tv_activities_time)
        val tv_activities_address = createActivityView.findViewById<TextView>(com.mdj.mcp.R.id.tv_activities_address)
        // Fills the service-year line from UIUtils.
        tv_service.text = mContext.getString(R.string.service_year_format, UIUtils.getTSServiceYear())
        // The QR logo and cover come from bitmaps stored on the share content, by
        // buildWechatShareImageMap and share() respectively.
        Glide.with(createActivityView.context)
                .load(sharePolicyImpl?.shareContent?.catLogoBitmap).into(iv_share_qr)
        Glide.with(createActivityView.context)
                .load(sharePolicyImpl?.shareContent?.bitmap).into(iv_activities_cover)

        val currentActivity = mRootView.currentActivity
        tv_activities_title.text = currentActivity.title
        // Zero counts use the no-person strings; for example 5 interested and 0 want-to-join shows
        // the formatted 5 string, then "/", then the no-person string.
        val mInterestedCount = if (currentActivity.interesteds_count > 0) mContext.getString(R.string.activity_intrest_person_format, currentActivity.interesteds_count) else mContext.getString(R.string.activity_intrest_noperson)
        val mWantJoinCount = if (currentActivity.want_joins_count > 0) mContext.getString(R.string.activity_want_join_person_format, currentActivity.want_joins_count) else mContext.getString(R.string.activity_want_join_noperson)
        tv_activities_join_des.text = mInterestedCount + "/" + mWantJoinCount
        tv_activities_creator.text = currentActivity.creator?.name
        // Drops a midnight time, so a date followed by 00:00:00 shows only its date part.
        tv_activities_time.text = currentActivity.date?.replace("00:00:00", "")?.trim()
        var areaAddress = ""
        if (!currentActivity.area.isNullOrEmpty()) areaAddress += currentActivity.area
        // Area and address are joined with one space; for example area "A" and address "B" give "A
        // B", and an empty area leaves a leading space.
        if (!currentActivity.address.isNullOrEmpty()) areaAddress =areaAddress + " " + currentActivity.address

        tv_activities_address.text = areaAddress
        //动态改变scrollview内容
        val screenWidth = DeviceUtils.getScreenWidth(createActivityView.context)
        val screenHeight = DeviceUtils.getScreenHeight(createActivityView.context)
        // The poster height is the web view's height plus 540, converted from dp to px; a web view
        // of 400 gives 940dp. isBigPic is true when that is taller than the screen.
        val infoContentHeight = ConvertUtils.dp2px(mContext, mRootView.getInfoWebViewHeight() + 540f)
        val isBigPic = infoContentHeight > screenHeight
        // Loads a capture of the web view, and isBigPic chooses the size Glide is told to load it
        // at.
        Glide.with(wv_activites_content.context).load(TSRichTextEditor.captureWebView(mRootView.webInfoView))
                .override(if (isBigPic) -1 else Target.SIZE_ORIGINAL).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        wv_activites_content.setImageDrawable(resource)
                        // The cast needs the map to hold a ByteArray under this key, which only
                        // the image branch of buildWechatShareImageMap stores.
                        val responseBody = stringMap["responseBody"] as ByteArray
                        // The loads are nested so the content and mini-program images are both set
                        // before layout and screenshot; otherwise the capture could miss one of
                        // them.
                        Glide.with(wv_activites_content.context).load(responseBody).into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, manager: Transition<in Drawable>?) {
                                iv_share_mini.setImageDrawable(resource)

                                // Lays the detached scroll view out at screen width and the
                                // computed height, then replaces the share bitmap with its
                                // screenshot before sharing to Moments.
                                ScreenUtil.layoutView(sc_content, screenWidth, infoContentHeight)
                                sharePolicyImpl?.shareContent?.setBitmap(ScreenUtil.shotScrollView(sc_content, infoContentHeight))
                                sharePolicyImpl?.shareMoment((mRootView as TSFragment<*>).activity, this@ActivitiesDetailPresenter)

                                mRootView.showSnackSuccessMessage(mContext.getString(R.string.weichat_loading))
                            }
                        })
                    }
                })
    }

    /**
     * Shows a loading message, then chains token, code image and image map on io threads and
     * switches to the main thread for the poster. The returned Subscription is meant to be tracked
     * by the caller through addSubscription.
     */
    fun shareActivitiesToWeixinCicle(sharePolicy: SharePolicy?, tsFragment: TSFragment<*>,listener: OnShareCallbackListener?): Subscription {
        val currentActivity = mRootView.currentActivity
        tsFragment.showSnackLoadingMessage(tsFragment.getString(R.string.loading_state))
        return AppApplication.getContext().authRepository.miniToken
                .observeOn(Schedulers.io())
                .flatMap { acc -> getMiniQRObservable(currentActivity, acc) }
                .observeOn(Schedulers.io())
                .map { responseBody -> buildWechatShareImageMap(sharePolicy, responseBody) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<HashMap<String, Any>>() {
                    // Both the error path and the failure path end the share with the same
                    // share_fail warning.
                    override fun onException(throwable: Throwable?) {
                        tsFragment.showSnackWarningMessage(tsFragment.getString(R.string.share_fail))
                    }

                    override fun onFailure(message: String?, code: Int) {
                        tsFragment.showSnackWarningMessage(tsFragment.getString(R.string.share_fail))
                    }

                    override fun onSuccess(stringMap: HashMap<String, Any>) {
                        getWechatCircleShareActivityImage(stringMap)
                    }
                })
    }

}
