package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UploadTaskResult
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

@FragmentScoped
class EditGoodsDetailPresenter @Inject constructor(rootView: EditGoodsDetailContract.View) :
    AppBasePresenter<EditGoodsDetailContract.View>(rootView), EditGoodsDetailContract.Presenter {


    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mUpLoadRepository: UpLoadRepository

    override fun publishGoods(
            sendGoodsDataBean: SendGoodsDataBean,
            goodsImages: ArrayList<ImageBean>,
            contentPhotos: ArrayList<ImageBean>
    ) {
        val d = ConvertUtils.clone(sendGoodsDataBean)
        val c: ArrayList<ImageBean> = ArrayList()
        c.addAll(goodsImages)
        val list1: ArrayList<ImageBean> = ArrayList()
        list1.addAll(contentPhotos)
        // The last entry is dropped only when its imgUrl is empty, so a list whose last entry has
        // a URL is kept whole. Both lists are copies, so the removal does not touch the caller's
        // lists. The ImageBean objects are still shared, so the cover set below is visible to the
        // caller.
        if (c.isNotEmpty()) {
            if (TextUtils.isEmpty(c[(c.size - 1)].imgUrl)) {
                c.removeAt(c.size - 1)
            }
        }
        if (list1.isNotEmpty()) {
            if (TextUtils.isEmpty(list1[(list1.size - 1)].imgUrl)) {
                list1.removeAt(list1.size - 1)
            }
        }
        mRootView.showSnackLoadingMessage(mContext.getString(R.string.publishing))
        // Goods images come before content photos. The split in buildPublishGoodsObservable relies
        // on list1 being the tail of this list.
        c.addAll(list1)

        //处理封面逻辑
        if (saveVideoCover(c) != null) {
            for (i in c.indices) {
                if (c[i].isVideo && c[i].cover == null) {
                    c[i].cover = saveVideoCover(c)
                }
            }
        }

        if (this.hasPublishableImages(c)) {
            addSubscription(
                    Observable.just(c).map { imageBeen ->
                        buildUploadObservables(imageBeen, this@EditGoodsDetailPresenter, d, list1)
                    }.flatMap { observables ->
                        zipUploadObservables(observables)
                    }.flatMap { list ->
                        buildPublishGoodsObservable(this@EditGoodsDetailPresenter, c, d, list1, list)
                    }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BaseSubscribeForV2<GoodsBean>() {
                                override fun onException(throwable: Throwable) {
                                    super.onException(throwable)
                                    mRootView.showSnackErrorMessage(mContext.getString(R.string.publish_goods_fail))
                                }

                                override fun onFailure(message: String, code: Int) {
                                    super.onFailure(message, code)
                                    mRootView.showSnackErrorMessage(message)
                                }

                                override fun onSuccess(data: GoodsBean) {
                                    // The returned goods may have no user attached, and then the
                                    // current login's user is filled in before the view is
                                    // updated.
                                    if (data.user == null) {
                                        data.user = AppApplication.getmCurrentLoginAuth().user
                                    }
                                    mRootView.updateGoodsBean(data)
                                    deleteLocalVideoFiles(c)
                                    mRootView.showSnackSuccessMessage(
                                            mContext.getString(
                                                    if (d.goodsId != null) R.string.edit_success else R.string.publish_success
                                            )
                                    )
                                }
                            })
            )
        } else {
            addSubscription(
                    Observable.just(ArrayList<ImageBean>()).flatMap {
                        publishGoodsWithoutUpload(d, this, it)
                    }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BaseSubscribeForV2<GoodsBean>() {
                                override fun onException(throwable: Throwable) {
                                    super.onException(throwable)
                                    mRootView.showSnackErrorMessage(mContext.getString(R.string.publish_goods_fail))
                                }

                                override fun onFailure(message: String, code: Int) {
                                    super.onFailure(message, code)
                                    mRootView.showSnackErrorMessage(message)
                                }

                                override fun onSuccess(data: GoodsBean) {
                                    if (data.user == null) {
                                        // The cached user info is preferred here. The current
                                        // login's user is used only when the cache has no entry.
                                        val singleDataFromCache: UserInfoBean? =
                                                getUserInfoBeanDao().getSingleDataFromCache(AppApplication.getMyUserId())
                                        data.user = singleDataFromCache ?: AppApplication.getmCurrentLoginAuth().user
                                    }
                                    mRootView.updateGoodsBean(data)
                                    deleteLocalVideoFiles(c)
                                    mRootView.showSnackSuccessMessage(
                                            mContext.getString(
                                                    if (d.goodsId != null) R.string.edit_success else R.string.publish_success
                                            )
                                    )
                                }
                            })
            )
        }
    }

    private fun saveVideoCover(list: ArrayList<ImageBean>): String? {
        for (imageBean in list) {
            if (imageBean.isVideo && imageBean.cover == null) {
                val localVideoPath = imageBean.imgUrl
                val coverBitmap = extractVideoFrame(localVideoPath)
                return FileUtils.saveBitmapToFile(
                        mContext,
                        coverBitmap,
                        System.currentTimeMillis().toString() + "video_cover.jpg"
                )
            }
        }
        return null
    }

    fun extractVideoFrame(path: String): Bitmap {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.frameAtTime
        } finally {
            retriever.release()
        }
    }

    private fun hasVideoWithCover(list: ArrayList<ImageBean>): Boolean {
        return list.any { it.isVideo && !it.cover.isNullOrEmpty() }
    }

    private fun deleteLocalVideoFiles(list: ArrayList<ImageBean>) {
        if (hasVideo(list)) {
            for (imageBean in list) {
                // Only local video files are deleted. Remote URLs starting with "http" and empty
                // paths are skipped.
                if (imageBean.isVideo && imageBean.imgUrl != null && imageBean.imgUrl.isNotEmpty() && !imageBean.imgUrl.startsWith(
                        "http"
                    )
                ) {
                    // A failed delete is only logged, so the publish still reports success.
                    try {
                        FileUtils.deleteFile(imageBean.imgUrl)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "Del Video Path:" + e.message)
                    }
                }
            }
        }
    }

    /**
     * A video counts as publishable when it has a path, or when its cover is a local file that
     * would need uploading. When this returns false, nothing is uploaded and only server media is
     * sent.
     */
    private fun hasPublishableImages(list: ArrayList<ImageBean>): Boolean {
        for (imageBean in list) {
            if (imageBean.isVideo) {
                if (!TextUtils.isEmpty(imageBean.imgUrl)) {
                    return true
                }
                // Covers starting with "http" are treated as already on the server.
                if (!imageBean.cover.isNullOrEmpty() && !imageBean.cover.startsWith("http")) {
                    return true
                }
            } else {
                if (!TextUtils.isEmpty(imageBean.imgUrl)) {
                    return true
                }
            }
        }
        return false
    }

    private fun hasVideo(list: ArrayList<ImageBean>): Boolean {
        return list.any { it.isVideo }
    }

    private fun buildUploadObservables(
            list: ArrayList<ImageBean>,
            presenter: EditGoodsDetailPresenter,
            d: SendGoodsDataBean,
            list1: ArrayList<ImageBean>
    ): List<Observable<UploadTaskResult>> {
        val observables = mutableListOf<Observable<UploadTaskResult>>()
        // Items are added in list order, and for a video the file comes before its cover. Both the
        // photo/content split and the startIndex logic depend on this order.
        list.forEach { imageBean ->
            if (imageBean.isVideo) {
                imageBean.imgUrl?.let {
                    if (!presenter.isNetVideoUrl(it, d)) {
                        observables.add(
                                presenter.mUpLoadRepository.doUpLoadImageTaskWithCompress(
                                        presenter.mContext,
                                        it,
                                        "public",
                                        true,
                                        null
                                )
                        )
                    }
                }
                imageBean.cover?.let {
                    if (!presenter.isNetPhotoImageUrl(it, d)) {
                        observables.add(
                                presenter.mUpLoadRepository.doUpLoadImageTaskWithCompress(
                                        mContext,
                                        it,
                                        "public",
                                        false,
                                        null
                                )
                        )
                    }
                }
            } else {
                imageBean.imgUrl?.let {
                    if (!presenter.isNetImageUrl(it, d)) {
                        observables.add(
                                presenter.mUpLoadRepository.doUpLoadImageTaskWithCompress(
                                        mContext,
                                        it,
                                        "public",
                                        false,
                                        null
                                )
                        )
                    }
                }
            }
        }
        return observables
    }

    private fun zipUploadObservables(observables: List<Observable<*>>): Observable<List<UploadTaskResult>> {
        // zip of no observables never emits, so with nothing to upload the publish goes on at once.
        if (observables.isEmpty()) return Observable.just(emptyList())
        return Observable.zip(observables) { os ->
            toUploadTaskResults(os)
        }
    }

    /**
     * zip passes the results in the same order as the source observables, which keeps the index
     * mapping above valid.
     */
    private fun toUploadTaskResults(os: Array<Any?>): List<UploadTaskResult> {
        val list = mutableListOf<UploadTaskResult>()
        os.forEach { any ->
            list.add(any as UploadTaskResult)
        }
        return list
    }

    private fun buildPublishGoodsObservable(
            presenter: EditGoodsDetailPresenter,
            list: ArrayList<ImageBean>,
            d: SendGoodsDataBean,
            list1: ArrayList<ImageBean>,
            zipResults: List<UploadTaskResult>
    ) = let {
        val imageUrls = ArrayList<String>()
        val photos = ArrayList<SendGoodsDataBean.SendMediaBean>()

        // The upload results follow the order of buildUploadObservables, so a video that needs
        // uploading must be the first uploaded item. With no video already on the server, the
        // results start with the video and then its cover (startIndex 2). With a server video that
        // lacks a cover, the results start with that cover (startIndex 1).
        var startIndex = 0
        if (presenter.hasVideo(list)) {
            var mediaBean = presenter.buildVideoSendMedia(d)
            if (mediaBean == null) {
                mediaBean = SendGoodsDataBean.SendMediaBean().apply {
                    video = zipResults[0].node
                    image = zipResults[1].node
                }
                startIndex = 2
            } else {
                if (mediaBean.image.isNullOrEmpty()) {
                    mediaBean.image = zipResults[0].node
                    startIndex = 1
                }
            }
            photos.add(mediaBean)
        }

        // Add existing server-side images
        var netHttpPhotos = 0
        d.netPhotos?.let { netPhotos ->
            if (netPhotos.isNotEmpty()) {
                for (netMedia in netPhotos) {
                    if (netMedia.video == null) {
                        photos.add(SendGoodsDataBean.SendMediaBean(netMedia.image.node))
                        netHttpPhotos++
                    }
                }
            }
        }
        d.netContentImages?.let { netImages ->
            if (netImages.isNotEmpty()) {
                imageUrls.addAll(netImages.map { it.node })
            }
        }

        // Calculate photo count
        val selectedPhotoCount = if (!presenter.hasVideoWithCover(list)) {
            list.size
        } else {
            list.size + 1
        }
        // The video and its cover take videoSlots of selectedPhotoCount, of which only startIndex
        // were uploaded, and i is compared as an absolute index into zipResults. For example, take
        // one new video with a generated cover, two new goods photos, three content photos and no
        // server photos. selectedPhotoCount is 6 + 1 = 7 and the remaining count is 7 - 3 - 0 - 2
        // + 2 = 4. The results are video, cover, p1, p2, c1, c2, c3, so indexes 2 and 3 become
        // photos and indexes 4 to 6 become content images. A server video with its cover uploads
        // neither, so both slots come off.
        val videoSlots = selectedPhotoCount - list.size + if (presenter.hasVideo(list)) 1 else 0
        val remainingPhotoCount =
                selectedPhotoCount - list1.size - netHttpPhotos - videoSlots + startIndex

        for (i in startIndex until zipResults.size) {
            if (i < remainingPhotoCount) {
                photos.add(SendGoodsDataBean.SendMediaBean(zipResults[i].node))
            } else {
                imageUrls.add(zipResults[i].node)
            }
        }

        if (imageUrls.isNotEmpty()) {
            d.content_images = imageUrls
        }
        if (photos.isNotEmpty()) {
            d.photos = photos
        }
        // Empty lists are turned into null, and the net* fields are cleared so that only photos
        // and content_images reach the repository.
        if (d.photos != null && d.photos.isEmpty()) {
            d.photos = null
        }
        if (d.content_images != null && d.content_images.isEmpty()) {
            d.content_images = null
        }
        d.netPhotos = null
        d.netContentImages = null

        if (d.goodsId == null) {
            presenter.mShopRepository.createGoods(d)
        } else {
            presenter.mShopRepository.updateGoods(d)
        }
    }

    private fun publishGoodsWithoutUpload(
            d: SendGoodsDataBean,
            presenter: EditGoodsDetailPresenter,
            dynamicList: ArrayList<ImageBean>
    ): Observable<GoodsBean> {
        val imageUrls = ArrayList<String>()
        val photos = ArrayList<SendGoodsDataBean.SendMediaBean>()

        // Without uploads, every server entry is kept, including videos, and the video stays
        // paired with its cover when one exists.
        d.netPhotos?.let { netPhotos ->
            if (netPhotos.isNotEmpty()) {
                for (netMedia in netPhotos) {
                    if (netMedia.video != null) {
                        photos.add(SendGoodsDataBean.SendMediaBean().apply {
                            video = netMedia.video.node
                            if (netMedia.image != null) {
                                image = netMedia.image.node
                            }
                        })
                    } else {
                        photos.add(SendGoodsDataBean.SendMediaBean(netMedia.image.node))
                    }
                }
            }
        }

        d.netContentImages?.let { netImages ->
            if (netImages.isNotEmpty()) {
                imageUrls.addAll(netImages.map { it.node })
            }
        }

        if (imageUrls.isNotEmpty()) {
            d.content_images = imageUrls
        }
        if (photos.isNotEmpty()) {
            d.photos = photos
        }

        return if (d.goodsId == null) {
            if (d.photos != null && d.photos.isEmpty()) {
                d.photos = null
            }
            if (d.content_images != null && d.content_images.isEmpty()) {
                d.content_images = null
            }
            d.netPhotos = null
            d.netContentImages = null
            presenter.mShopRepository.createGoods(d)
        } else {
            // On update, a missing list is sent as an empty list rather than null. On create,
            // empty lists are nulled instead.
            if (d.content_images == null) {
                d.content_images = java.util.ArrayList()
            }
            if (d.photos == null) {
                d.photos = java.util.ArrayList()
            }
            d.netPhotos = null
            d.netContentImages = null
            presenter.mShopRepository.updateGoods(d)
        }
    }

    /**
     * This returns the first server entry that has a video, with its cover when present, or null
     * when there is none.
     */
    private fun buildVideoSendMedia(d: SendGoodsDataBean): SendGoodsDataBean.SendMediaBean? {
        d.netPhotos?.let { netPhotos ->
            for (netMedia in netPhotos) {
                if (netMedia.video != null) {
                    return SendGoodsDataBean.SendMediaBean().apply {
                        video = netMedia.video.node
                        if (netMedia.image != null) {
                            image = netMedia.image.node
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * This checks both server goods photos and server content images. isNetPhotoImageUrl checks
     * only goods photos.
     */
    private fun isNetImageUrl(imageUrl: String, d: SendGoodsDataBean): Boolean {
        d.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.image != null && imageUrl == netPhoto.image.url) {
                    return true
                }
            }
        }
        d.netContentImages?.let { netImages ->
            for (netImage in netImages) {
                if (imageUrl == netImage.url) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A path counts as already uploaded only when it equals the URL of a server video. Any other
     * path is uploaded.
     */
    private fun isNetVideoUrl(videoUrl: String, d: SendGoodsDataBean): Boolean {
        d.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.video != null && videoUrl == netPhoto.video.url) {
                    return true
                }
            }
        }
        return false
    }

    private fun isNetPhotoImageUrl(imageUrl: String, d: SendGoodsDataBean): Boolean {
        d.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.image != null && imageUrl == netPhoto.image.url) {
                    return true
                }
            }
        }
        return false
    }

}
