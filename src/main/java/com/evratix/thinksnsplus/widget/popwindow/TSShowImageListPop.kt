/*
 * Shows a list of images full-screen in a swipeable XPopup image viewer. Each page is a tiled
 * BigImageView for beans flagged isBigLargeImage and a zoomable PhotoView otherwise.
 * ImageListLoader fills PhotoView pages, showing a bean's glidUrl first and switching to its url
 * only when Glide already has that url cached. The originPhoto text view offers that url: each
 * page change resets its label and starts a cache-only lookup on an IO thread that hides it when
 * the file is cached, and a tap loads the url with progress from ProgressInterceptor. Long presses
 * open a save list, which onDismiss closes along with any pending lookup.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.piasy.biv.view.BigImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.photoview.PhotoView
import com.evratix.baseproject.impl.imageloader.glide.progress1.ProgressInterceptor
import com.evratix.baseproject.widget.indicator_expand.ScaleCircleNavigator
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.image_list.ImageListPopBean

import java.io.File

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @Describe 查看大图
 */
class TSShowImageListPop(context: Context) : ImageViewerPopupView(context) {

    /**
     * Bottom list opened by onImageLongClicked; kept so onDismiss can close it if it is still
     * showing when the viewer goes away.
     */
    var mSavePop: BasePopupView? = null
    /**
     * Pending cache lookup from checkCurrentImageIsOrigin; a new lookup cancels the old one, and
     * onDismiss unsubscribes whatever is left.
     */
    var mOrignSub: Subscription? = null

    /**
     * 检查当前查看的图片是否有原图
     */
    private fun checkCurrentImageIsOrigin(position: Int) {
        // Cancels the lookup for the page left behind, so a late result cannot toggle originPhoto
        // for the page now showing.
        if (mOrignSub != null && !mOrignSub!!.isUnsubscribed) {
            mOrignSub?.unsubscribe()
        }
        // The emitter runs on an IO thread because submit().get() blocks until Glide answers.
        mOrignSub = Observable.create({ subscriber: rx.Emitter<Boolean> ->
            var file: File? = null
            try {
                // onlyRetrieveFromCache makes Glide fail instead of downloading, so the swallowed
                // exception leaves file null, which means "not cached". A bean is looked up by its
                // url and any other item as given.
                file = Glide
                    .with(context)
                    .downloadOnly()
                    .load(if (urls!![position] is ImageListPopBean) (urls!![position] as ImageListPopBean).url else urls!![position])
                    .apply(RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get()

            } catch (e: Exception) {
            }
            // Emits exactly one value, then completes: true hides originPhoto and false shows it.
            subscriber.onNext(file != null)
            subscriber.onCompleted()
        }, rx.Emitter.BackpressureMode.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // Runs on the main thread because of observeOn, so changing the view here is
                // allowed.
                override fun onNext(o: Boolean) {
                    findViewById<TextView>(R.id.originPhoto)
                        .visibility = if (o) View.GONE else View.VISIBLE
                }
            })
    }

    /**
     * With isInfinite the pager position can run past the list, so position % urls.size maps it
     * back; for example, position 7 over 3 urls reads item 1. Only beans flagged isBigLargeImage
     * get the tiled view.
     */
    override fun getInstantateItemView(container: ViewGroup, position: Int): Any {
        val isBigImage = urls!![if (isInfinite) position % urls!!.size else position] is ImageListPopBean &&
                (urls!![if (isInfinite) position % urls!!.size else position] as ImageListPopBean).isBigLargeImage
        return if (isBigImage) {
            initBigLargeView(container, position)
        } else {
            initPhotoView(container, position)
        }
    }

    @SuppressLint("CheckResult")
    private fun initBigLargeView(container: ViewGroup, position: Int): View {
        val longImageUrl = urls!![if (isInfinite) position % urls!!.size else position] as ImageListPopBean
        val bigImageView = BigImageView(container.context)
        // The progress bar is inflated against bigImageView to get layout params but is not
        // attached (false); it is added explicitly on the next line.
        val progressBar = LayoutInflater.from(container.context).inflate(R.layout.largge_image_progress_pie_indicator, bigImageView, false) as ProgressBar
        bigImageView.addView(progressBar)
        // Keeps the tapped thumbnail visible until the download below finishes.
        if (snapshotView != null) {
            snapshotView.visibility = View.VISIBLE
        }
        // Downloads to a file rather than decoding a bitmap, because BigImageView shows the image
        // from a file Uri; a local uri is used in place of the url when the bean has one.
        Glide
            .with(container.context)
            .download(longImageUrl.uri ?: longImageUrl.url)
            .into(object : SimpleTarget<File>() {
                // Hides the thumbnail only once the file is ready, so the page is not blank in
                // between.
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (snapshotView != null) {
                        snapshotView.visibility = View.INVISIBLE
                    }
                    bigImageView.showImage(Uri.fromFile(resource))
                }

            })
        // The page view is added to the container before it is returned, as
        // PagerAdapter.instantiateItem expects.
        container.addView(bigImageView)
        // A tap closes the viewer and a long press opens the save list, the same as on PhotoView
        // pages.
        bigImageView.setOnClickListener { dismiss() }
        bigImageView.setOnLongClickListener { onImageLongClicked(position) }
        return bigImageView
    }

    private fun initPhotoView(container: ViewGroup, position: Int): View {
        val photoView = PhotoView(container.context)
        // Loading is handed to the loader set through setXPopupImageLoader, which is
        // ImageListLoader when the viewer comes from showLargeImageList.
        if (imageLoader != null) {
            imageLoader!!.loadImage(position,
                urls!![if (isInfinite) position % urls!!.size else position],
                photoView, snapshotView)
        }
        // 缩略图与PhotoView保持相同的矩阵变换
        photoView.setOnMatrixChangeListener { if (snapshotView != null) {
            val matrix = Matrix()
            photoView.getSuppMatrix(matrix)
            snapshotView.setSuppMatrix(matrix)
        } }
        container.addView(photoView)
        photoView.setOnClickListener { dismiss() }
        photoView.setOnLongClickListener { onImageLongClicked(position) }
        return photoView
    }

    override fun onCreate() {
        super.onCreate()
        tv_pager_indicator.visibility = View.GONE
        // 背景色
        bgColor = Color.parseColor("#ff000000")
        // Each page change resets originPhoto's label and rechecks the cache for the new page,
        // which also cancels a lookup still pending for the old page.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // showLargeImageList turns isInfinite off, so pagePosition indexes urls directly.
            override fun onPageSelected(pagePosition: Int) {
                findViewById<TextView>(R.id.originPhoto)
                    .setText(R.string.see_origin_photo)
                checkCurrentImageIsOrigin(pagePosition)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Dots appear only for two or more images and only when isShowIndicator is set. The
        // indicator is told the starting position because it is bound after the pager is already
        // on that page.
        if (urls != null && urls!!.size > 1 && isShowIndicator) {
            addCircleNavigator()
            findViewById<MagicIndicator>(R.id.indicator).onPageSelected(position)
        }

        // Loads the item's full url into the current page, but only when that page is an
        // ImageView. A bean contributes its url and any other item is passed as given.
        findViewById<TextView>(R.id.originPhoto).setOnClickListener { v ->
            val currentView = getmCurrentView()
            if (currentView is ImageView) {
                loadOriginImage(currentView, if (urls!![position] is ImageListPopBean) (urls!![position] as ImageListPopBean).url else urls!![position])
            }
        }
        // Long images, GIFs and plain String items are not offered a full version, so originPhoto
        // is hidden for them; any other item starts a cache check for the opening page.
        val isGif =
            urls!![position] is ImageListPopBean && ((urls!![position] as ImageListPopBean).isLongImage
                    || (urls!![position] as ImageListPopBean).isGif)
        if (isGif || urls!![position] is String) {
            findViewById<TextView>(R.id.originPhoto).visibility = View.GONE
        } else {
            checkCurrentImageIsOrigin(position)
        }
    }

    /**
     * Closes the save list and cancels any pending cache lookup, so neither outlives the viewer.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (mSavePop != null && mSavePop!!.isShow) {
            mSavePop?.dismiss()
        }
        if (mOrignSub != null && !mOrignSub!!.isUnsubscribed) {
            mOrignSub?.unsubscribe()
        }
    }

    /**
     * 加载原图
     */
    fun loadOriginImage(imageView: ImageView, url: Any) {
        // Disabled during the load so repeated taps cannot start parallel requests; both listener
        // callbacks enable it again.
        findViewById<TextView>(R.id.originPhoto).isEnabled = false
        // ProgressInterceptor reports progress keyed by the url string. post queues the label
        // update onto the view's UI thread, so a progress of 42 shows "42%".
        ProgressInterceptor.addListener(url.toString()) { progress ->
            findViewById<TextView>(R.id.originPhoto).post {
                findViewById<TextView>(R.id.originPhoto).text = progress.toString() + "%"
            }
        }
        // The current drawable serves as both placeholder and error image, so the page never goes
        // blank; dontTransform keeps Glide from cropping or scaling the full image.
        Glide
            .with(imageView.context)
            .load(url)
            .apply(RequestOptions().placeholder(imageView.drawable).error(imageView.drawable).dontTransform())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so the target's own
                    // failure handling is skipped and the label shows the failure text instead.
                    findViewById<TextView>(R.id.originPhoto).isEnabled = true
                    findViewById<TextView>(R.id.originPhoto).setText(R.string.see_origin_photos_failure)
                    ProgressInterceptor.removeListener(url.toString())
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Shows the completed label and drops the progress listener; returning false
                    // lets Glide set the drawable on imageView as usual.
                    findViewById<TextView>(R.id.originPhoto).isEnabled = true
                    findViewById<TextView>(R.id.originPhoto).setText(R.string.completed)
                    ProgressInterceptor.removeListener(url.toString())
                    // After 50 ms, if imageView has a drawable, originPhoto is hidden because the
                    // full image is now on screen.
                    findViewById<TextView>(R.id.originPhoto).postDelayed({
                        if (imageView.drawable != null) {
                            findViewById<TextView>(R.id.originPhoto).visibility = View.GONE
                        }
                    }, 50)
                    return false
                }
            }).into(imageView)
    }

    /**
     * 添加小圆点
     */
    private fun addCircleNavigator() {
        // One dot per url, with radii and spacing converted from dp to pixels.
        val indicator = ScaleCircleNavigator(context)
        indicator.setCircleCount(urls!!.size)
        indicator.setMaxRadius(UIUtil.dip2px(context, 3.5))
        indicator.setMinRadius(UIUtil.dip2px(context, 3.2))
        indicator.setCircleSpacing(UIUtil.dip2px(context, 8.0))
        indicator.setNormalCircleColor(Color.parseColor("#66EEEEEE"))
        indicator.setSelectedCircleColor(Color.parseColor("#E6ffffff"))
        indicator.setFollowTouch(false)
        // Tapping a dot moves the pager to that page, and ViewPagerHelper.bind keeps the dots in
        // step with swipes.
        indicator.setCircleClickListener { index -> pager!!.setCurrentItem(index) }
        findViewById<MagicIndicator>(R.id.indicator).navigator = indicator
        ViewPagerHelper.bind(findViewById(R.id.indicator), pager)
    }

    /**
     * Returns true to consume the long press. Inside the lambda, position is the list row, not the
     * image: row 0 saves and row 1 closes the list.
     */
    override fun onImageLongClicked(position: Int): Boolean {
        mSavePop = XPopup.Builder(context)
            .hasNavigationBar(false)
            .isDarkTheme(true)
            .asBottomList("", arrayOf(context.getString(R.string.save_to_photo), context.getString(R.string.cancel))) { position, text ->
                when (position) {
                    0 -> save()
                    1 -> mSavePop?.dismiss()
                }
            }.show()
        return true
    }

    /**
     * Supplies the layout holding the originPhoto and indicator views that are looked up by id
     * above.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_view_image_list_cover
    }

    companion object {

        /**
         * @param context
         * @param imageUrls     图片列表
         * @param srcView       原View
         * @param position      预览的index
         * @param l             原View更新监听
         */
        fun showLargeImageList(
            context: Context,
            imageUrls: List<Any>,
            srcView: ImageView,
            position: Int,
            l: OnSrcViewUpdateListener? = null
        ): BasePopupView {
            // Sets ImageListLoader as the loader, turns dots on and infinite paging off, and hides
            // the placeholder and the built-in save button, since saving is offered through the
            // long-press list. XPopup then shows the viewer.
            val pop = TSShowImageListPop(context)
            pop.setImageUrls(imageUrls)
            pop.setSrcView(srcView, position)
            pop.setXPopupImageLoader(ImageListLoader())
            pop.isShowIndicator = true
            pop.isInfinite = false
            pop.isShowPlaceholder = (false)
            pop.isShowSaveBtn = false
            pop.setSrcViewUpdateListener(l)
            return XPopup.Builder(context)
                .asCustom(pop)
                .show()
        }

        /**
         * 加载图片，以当前显示的图片作为占位图
         * @param imageView 加载图片的ImageView
         * @param url URL
         * @param snapshotView 点击的缩略图
         */
        fun loadImage(imageView: ImageView, url: Any, snapshotView: PhotoView?) {
            // The view's current drawable is the placeholder, so an image already shown stays
            // until the new one arrives; shape_default_image appears only on failure.
            val requestOptions = RequestOptions()
                .placeholder(imageView.drawable)
                .error(R.drawable.shape_default_image)
            Glide.with(imageView.context)
                .load(url)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks return false, which leaves Glide's default handling in place,
                    // so a failed load shows the error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                }).into(imageView)
        }

        /**
         * 单独打开一张图
         */
        fun showOneImage(context: Context, url: Any, srcView: ImageView): BasePopupView {
            // Wraps the url in a one-item list at index 0 with no update listener; no dots appear
            // because the list has one item.
            return showLargeImageList(context, listOf(url), srcView, 0, null)
        }
    }

    /**
     * The loader XPopup calls to fill each PhotoView page and to obtain an image as a file.
     */
    class ImageListLoader : XPopupImageLoader {
        /**
         * @param uri 一定不为null
         */
        override fun getImageFile(context: Context, uri: Any): File? {
            try {
                return Glide.with(context)
                    .downloadOnly()
                    .load(if (uri is ImageListPopBean) uri.url else uri)
                    .submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun loadImage(position: Int, url: Any, imageView: ImageView, snapshotView: PhotoView?) {
            if (url is ImageListPopBean) {
                // 过滤掉长图
                val longImageUrl = url
                // Beans with no glidUrl, GIFs and long images load once, from the local uri if
                // present and otherwise from url, with no later switch.
                if (longImageUrl.glidUrl == null || longImageUrl.isGif || longImageUrl.isLongImage) {// 只查看第一次加载的本地图 或者网络长图
                    TSShowImageListPop.loadImage(imageView, longImageUrl.uri ?: longImageUrl.url, snapshotView)
                    return
                }
                // Other beans show glidUrl first; the check below switches to url only if url is
                // already cached, so a full download never starts here.
                TSShowImageListPop.loadImage(imageView, longImageUrl.glidUrl!!, snapshotView)
                // 判断原图是否已有缓存
                Observable.create({ subscriber: rx.Emitter<Boolean> ->
                    var file: File? = null
                    try {
                        file = Glide
                            .with(imageView)
                            .downloadOnly()
                            .load(url.url)
                            .apply(RequestOptions().onlyRetrieveFromCache(true))
                            .submit()
                            .get()
                    } catch (e: Exception) {
                    }
                    subscriber.onNext(file != null)
                    subscriber.onCompleted()
                }, rx.Emitter.BackpressureMode.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Boolean>() {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onNext(isCached: Boolean) {
                            // Reloads into the same view, whose glidUrl drawable becomes the
                            // placeholder, so the switch shows no blank frame.
                            if (isCached) {
                                TSShowImageListPop.loadImage(imageView, url.url, snapshotView)
                            }
                        }
                    })
            } else {
                // Items that are not beans, such as String urls, are loaded as given.
                TSShowImageListPop.loadImage(imageView, url, snapshotView)
            }
        }
    }
}
