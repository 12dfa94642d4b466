/*
 * Drives an info detail screen: it toggles favorite and like state through InfoRepository, reloads
 * the article, and runs the share flow. Sharing starts in share(), which may fetch the first media
 * image on an IO thread, then showSharePanel sets up a lazily created UmengSharePolicyImpl with
 * this presenter as its callback listener. The listener callbacks send WeChat shares straight to
 * the policy. Moments shares go through shareInfoToWeixinCircle, then buildShareImageMap, then
 * buildWechatCircleShareImage, which renders a layout off screen, screenshots it and shares the
 * picture. Those steps share state through sharePolicy.shareContent: the map step writes
 * catLogoBitmap and bytes, and the render step reads them and replaces bitmap.
 */
package com.evratix.thinksnsplus.modules.infomation.detail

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
import com.evratix.thinksnsplus.data.beans.miniprogram.MiniQRResponseBean
import com.evratix.thinksnsplus.data.beans.miniprogram.MiniToken
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean
import com.evratix.thinksnsplus.data.beans.share.TSShareContent
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.source.repository.InfoRepository
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.dynamic.list.BaseDynamicPresenter
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor
import okhttp3.ResponseBody
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.ExecutionException
import javax.inject.Inject

@FragmentScoped
class InfoDetailPresenter @Inject constructor(
        rootView: InfoDetailContract.View)
    : AppBasePresenter<InfoDetailContract.View>(rootView), InfoDetailContract.Presenter, OnShareCallbackListener {
    /**
     * Field-injected, so it must be set before any handler or updateCurrentInfo runs; otherwise
     * accessing the lateinit throws.
     */
    @Inject
    lateinit var mInfoRepository: InfoRepository

    /**
     * Null until showSharePanel first runs, then reused for later shares. The callbacks reach it
     * only through safe calls, so with no panel shown a WeChat or Moments callback shares nothing.
     */
    private var sharePolicy: UmengSharePolicyImpl? = null



    /**
     * Picks uncollect or collect from the bean's current flag. The bean changes only in onSuccess,
     * so a failed request leaves flag and count as they were. Example: isFavorited true with
     * favorites_count 5 sends unCollect, and success leaves false and 4.
     */
    override fun handleCollect(mInfoBean: InfoBean) {
        val observable = if (mInfoBean.isFavorited)
            mInfoRepository.unCollectInfo(mInfoBean.id.toLong())
        else
            mInfoRepository.collectInfo(mInfoBean.id.toLong())

        // The button is disabled when the request is subscribed and re-enabled after it
        // terminates, on success or error. This stops a second tap from sending an overlapping
        // request.
        addSubscription(observable.doOnSubscribe { mRootView.setCollectClickEnable(false) }
                .doAfterTerminate { mRootView.setCollectClickEnable(true) }.subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any?) {
                // Reads the flag again at success time and flips whatever state the shared bean
                // holds then, before telling the view to redraw.
                if (mInfoBean.isFavorited) {
                    mInfoBean.isFavorited = false
                    mInfoBean.favorites_count = mInfoBean.favorites_count - 1
                } else {
                    mInfoBean.isFavorited = true
                    mInfoBean.favorites_count = mInfoBean.favorites_count + 1
                }
                mRootView.updateCollectDisplay()
            }
        }))
    }

    /**
     * Same pattern as handleCollect for likes: the current isLiked picks the call, and only a
     * successful response flips the flag and moves likes_count by one.
     */
    override fun handleLike(mInfoBean: InfoBean) {
        val observable = if (mInfoBean.isLiked)
            mInfoRepository.unLikeInfo(mInfoBean.id.toLong())
        else
            mInfoRepository.likeInfo(mInfoBean.id.toLong())

        // Disabling the like button for the whole request keeps the flag and count from being
        // flipped twice by rapid taps.
        addSubscription(observable.doOnSubscribe { mRootView.setLikeClickEnable(false) }
                .doAfterTerminate { mRootView.setLikeClickEnable(true) }.subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any?) {
                if (mInfoBean.isLiked) {
                    mInfoBean.isLiked = false
                    mInfoBean.likes_count = mInfoBean.likes_count - 1
                } else {
                    mInfoBean.isLiked = true
                    mInfoBean.likes_count = mInfoBean.likes_count + 1
                }
                mRootView.updateLikeDisplay()
            }
        }))
    }

    /**
     * Nothing happens when a share starts.
     */
    override fun onStart(share: Share?) {

    }

    /**
     * A cancelled share is reported through the success-styled snackbar, with the cancel text.
     */
    override fun onCancel(share: Share) {
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_cancel))
    }

    /**
     * Guard: with no info loaded on the view, neither share path has data, so it reports failure
     * and stops.
     */
    override fun onCustomCallBack(share: Share?) {
        if (mRootView.info == null) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.share_fail))
            return
        }
        when (share) {
            Share.WEIXIN -> {
                // The cast requires the view to be a Fragment; any other view type throws
                // ClassCastException here.
                sharePolicy?.shareWechat((mRootView as Fragment).activity, this)
            }
            Share.WEIXIN_CIRCLE -> {
                // The Moments pipeline is tracked with addSubscription, like the network calls
                // above.
                addSubscription(shareInfoToWeixinCircle(sharePolicy, mRootView as TSFragment<*>, this))
            }
            else -> {
            }
        }

    }

    /**
     * A share error uses the success-styled snackbar, but with the failure text.
     */
    override fun onError(share: Share, throwable: Throwable) {
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_fail))
    }



    /**
     * On success, TSShareContent.doShareTaskWhenShareSuccess is called with the application
     * context before the success message is shown.
     */
    override fun onSuccess(share: Share, resourceId: Long?) {
        TSShareContent.doShareTaskWhenShareSuccess(AppApplication.getContext())
        mRootView.showSnackSuccessMessage(mContext.getString(R.string.share_sccuess))
    }



    /**
     * If the article has media, the first entry is cast to GoodsBean.MediaBean and its image URL
     * is loaded on an IO thread. If there is no media, the panel opens at once with no bitmap.
     */
    override fun share(mInfoBean: InfoBean) {
        if (mInfoBean.content_medias != null && !mInfoBean.content_medias.isEmpty()) {
            val goodsFirstImage = Observable.just(mInfoBean)
                    .observeOn(Schedulers.io())
                    .map {
                        // Glide's submit().get() blocks, which is why this map runs on
                        // Schedulers.io(). Any load error is caught, so the panel still opens with
                        // a null bitmap.
                        var bitmap: Bitmap? = null
                        try {
                            // SIZE_ORIGINAL in both dimensions asks Glide for the image at its
                            // source resolution.
                            bitmap = Glide.with(mContext)
                                    .asBitmap()
                                    .load((mInfoBean.content_medias[0] as GoodsBean.MediaBean).image?.url.toString())
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        bitmap
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bitmap -> showSharePanel(mInfoBean, bitmap) }
            addSubscription(goodsFirstImage)
        } else {
            showSharePanel(mInfoBean, null)
        }

    }

    /**
     * Creates the policy once and re-registers this presenter as listener on every call. It then
     * fills a fresh TSShareContent with the bitmap, title, summary, an H5 URL and a mini program
     * path, both keyed by the article id.
     */
    private fun showSharePanel(bean: InfoBean, bitmap: Bitmap?) {
        if (sharePolicy == null) {
            sharePolicy = UmengSharePolicyImpl((mRootView as TSFragment<*>).activity)
        }
        sharePolicy!!.setOnShareCallbackListener(this@InfoDetailPresenter)
        val content = TSShareContent()
        content.bitmap = bitmap
        content.type = 5
        content.title = bean.title
        content.content = bean.summary
        content.url = UmengConfig.TSH5ShareUtils.getShareH5Path("h5/#/consultation?", bean.id)
        content.path = UmengConfig.TSMiniprogramShareUtils.getMiniprogramPath(UmengConfig.TSMiniprogramShareUtils.WEIXIN_MINI_PAGES_INFO, bean.id)
        sharePolicy?.setShareContent(content)
        // Passes an empty list as the second argument of showShare.
        sharePolicy?.showShare((mRootView as TSFragment<*>).activity, ArrayList())
    }

    /**
     * Renders the Moments share picture. The map always holds the "responseBody" bytes here,
     * because buildShareImageMap throws on every path that does not store them. The mini code is
     * loaded only after the article image has arrived, and the screenshot is taken only after both
     * are in the views.
     */
    fun buildWechatCircleShareImage(stringMap: HashMap<String, Any>) {
        val view = mRootView.localLayoutInflater
                .inflate(R.layout.view_wechat_circle_share_view_info, null)
        val iv_goods_pic = view.findViewById<ImageView>(com.mdj.mcp.R.id.iv_goods_pic)
        val sc_content = view.findViewById<NestedScrollView>(R.id.sc_content)
        val iv_share_qr = view.findViewById<ImageView>(R.id.iv_share_qr)
        val iv_share_mini = view.findViewById<ImageView>(R.id.iv_share_mini)
        val tv_service = view.findViewById<TextView>(R.id.tv_service)
        val iv_live_cover = view.findViewById<ImageView>(R.id.iv_live_cover)
        // The placeholder is set first so it stays visible when no avatar bytes were stored.
        iv_live_cover.setImageResource(R.mipmap.pic_default_secret)
        val tv_name = view.findViewById<TextView>(com.mdj.mcp.R.id.tv_name)
        tv_name.text = mRootView.info?.title ?: ""
        tv_service.text = mContext.getString(R.string.service_year_format, UIUtils.getTSServiceYear())
        // catLogoBitmap is the download QR code made in buildShareImageMap.
        Glide.with(iv_goods_pic.context).load(sharePolicy?.shareContent?.catLogoBitmap).into(iv_share_qr)
        if (sharePolicy?.shareContent?.bytes != null) {
            Glide.with(iv_goods_pic.context).load(sharePolicy?.shareContent?.bytes).into(iv_live_cover)
        }

        // Screen size is read in pixels, while shareViewHeight is converted from dp. Example:
        // webViewHegiht 600 gives 880dp, which is 2640px at density 3 and counts as oversize on a
        // 2340px-tall screen.
        val screenWidth = DeviceUtils.getScreenWidth(view.context)
        val screenHeight = DeviceUtils.getScreenHeight(view.context)
        // 分享图高度：网页内容高度加上固定区域高度
        val shareViewHeight = ConvertUtils.dp2px(mContext, 280f + mRootView.webViewHegiht)
        val isOverSize = shareViewHeight > screenHeight

        // The article body image comes from the web view's HTML. isOverSize only decides which
        // size override Glide receives.
        Glide.with(iv_goods_pic.context)
                .load(TSRichTextEditor.getRealHtmlBodyUrl(mRootView.infoWebView))
                .override(if (isOverSize) -1 else Target.SIZE_ORIGINAL)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                        // The article image is set before the nested load begins, so both images
                        // are in place when the layout is measured.
                        iv_goods_pic.setImageDrawable(resource)
                        // 小程序码
                        val bytes = stringMap["responseBody"] as ByteArray
                        Glide.with(iv_goods_pic.context).load(bytes).into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                iv_share_mini.setImageDrawable(resource)
                                // The off-screen view has no parent, so it is laid out by hand at
                                // screen width and the computed height before being drawn.
                                ScreenUtil.layoutView(sc_content, screenWidth, shareViewHeight)
                                // The screenshot replaces the bitmap showSharePanel stored, so
                                // Moments receives the rendered picture instead of the article
                                // image.
                                sharePolicy?.shareContent?.bitmap = ScreenUtil.shotScrollView(sc_content, shareViewHeight)
                                sharePolicy?.shareMoment((mRootView as TSFragment<*>).activity, this@InfoDetailPresenter)
                                mRootView.showSnackSuccessMessage(mContext.getString(R.string.weichat_loading))
                            }
                        })
                    }
                })
    }

    /**
     * Fetches the article with author verification and category included. A 404 failure marks the
     * article as deleted; other failures show the server message after the base handling;
     * exceptions go to onResponseError.
     */
    override fun updateCurrentInfo(infoId: Long) {
        addSubscription(mInfoRepository.getInfoDetail(infoId,"author.verification,category")
                .subscribe(object : BaseSubscribeForV2<InfoBean>() {
                    override fun onSuccess(data: InfoBean) {
                        mRootView.updateInfo(data)
                    }

                    override fun onException(throwable: Throwable) {
                        mRootView.onResponseError(throwable)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        if (code == 404) {
                            mRootView.infoHasBeDeleted()
                        } else {
                            mRootView.showSnackErrorMessage(message)
                        }
                    }
                }))
    }

    /**
     * 分享资讯到朋友圈：获取小程序码、下载二维码和作者头像后生成分享图
     */
    fun shareInfoToWeixinCircle(sharePolicy: SharePolicy?, rootView: TSFragment<*>, listener: OnShareCallbackListener?): Subscription {
        // The info is read once, before the async chain starts. Its id is used for the mini
        // program scene even if it is null.
        val infoBean = mRootView.info
        rootView.showSnackLoadingMessage(rootView.getString(R.string.loading_state))
        // Requests a mini token. Only errcode 0 leads to the QR request; otherwise null is
        // emitted, which buildShareImageMap turns into an exception, so the view shows the share
        // failure.
        return AppApplication.getContext().authRepository.miniToken
                .observeOn(Schedulers.io())
                .flatMap { miniToken: MiniToken ->
                    if (miniToken.errcode == 0) AppApplication.getContext().authRepository.getMiniQR(miniToken.access_token,
                            UmengConfig.TSMiniprogramShareUtils.getMiniprogramSence(infoBean?.id),
                            UmengConfig.TSMiniprogramShareUtils.WEIXIN_MINI_PAGES_INFO) else Observable.just<ResponseBody?>(null)
                }
                .observeOn(Schedulers.io())
                .map { responseBody: ResponseBody? ->
                    buildShareImageMap(sharePolicy, infoBean, responseBody)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<HashMap<String, Any>>() {
                    // Failures and exceptions both end with the same share-failed warning.
                    override fun onFailure(message: String?, code: Int) {
                        rootView.showSnackWarningMessage(rootView.getString(R.string.share_fail))
                    }

                    override fun onException(throwable: Throwable?) {
                        rootView.showSnackWarningMessage(rootView.getString(R.string.share_fail))
                    }

                    override fun onSuccess(stringMap: HashMap<String, Any>) {
                        buildWechatCircleShareImage(stringMap)
                    }
                })
    }

    /**
     * 装载微信小程序码数据，下载二维码和作者头像写入分享内容
     * @return 包含小程序码 bytes 的 map
     */
    private fun buildShareImageMap(sharePolicy: SharePolicy?, bean: InfoBean?, data: ResponseBody?): HashMap<String, Any> {
        // Checks the mini code response and stores its bytes. It then makes the download QR and
        // fetches the author avatar into shareContent. Any non-image body, null body or IO error
        // throws out of the method and reaches onException.
        val stringMap = HashMap<String, Any>()
        try {
            if (data == null) {
                throw NullPointerException("error data")
            }
            val type = data.contentType()
            // A response body with no content type fails the !! here, and the error goes out as an
            // exception.
            if ("image" == type!!.type) {
                try {
                    stringMap["responseBody"] = data.bytes()
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw IllegalStateException("error data:" + e.message)
                }

            } else {
                var jsonResponse: MiniQRResponseBean? = null
                try {
                    // Parse failures leave jsonResponse null, so the thrown message then reads
                    // "null: null".
                    jsonResponse = Gson().fromJson(data.string(), MiniQRResponseBean::class.java)
                } catch (e: Exception) {
                    // 非错误json，吞掉
                    e.printStackTrace()
                }

                // A body that is not an image holds no mini code, so it aborts the share whether it
                // parses or not.
                //errcode为0内容为图片，否则为请求时错误内容
                throw IllegalStateException(jsonResponse?.errcode.toString() + ": " + jsonResponse?.errmsg)
            }
            // 下载地址二维码
            val qrCodeContent = SystemRepository.getAppConfigBean(mContext).invite?.app_download_url
            // Encodes the app download URL as a 58dp black QR code, with the app icon decoded as
            // its center logo.
            val bitmap = QRCodeEncoder.syncEncodeQRCode(qrCodeContent, BGAQRCodeUtil.dp2px(mContext, 58f), Color.parseColor("#000000"), BitmapFactory.decodeResource(mContext.resources, R.mipmap.icon))
            sharePolicy?.shareContent?.catLogoBitmap = bitmap
            // 获取封面信息
            if (bean?.author?.avatar?.url != null) {
                // Fetches the avatar at 200x200 with a blocking get and converts it to bytes for
                // the cover view.
                val cat_bg_bytes = BaseDynamicPresenter.getBitmap2Bytes(Glide.with(mContext).asBitmap().load(bean.author?.avatar?.url?:"").submit(200, 200).get())
                sharePolicy?.shareContent?.bytes = cat_bg_bytes
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return stringMap
    }


}
