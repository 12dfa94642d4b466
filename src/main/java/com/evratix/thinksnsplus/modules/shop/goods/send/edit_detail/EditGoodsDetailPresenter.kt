/*
 * Publishes a new shop goods listing or saves edits to an existing one. publishGoods trims both
 * image lists and extracts cover frames for local videos. It then uploads every file whose path is
 * not already a server URL and maps the upload results back into goods photos and content images
 * before calling create or update on the shop repository. Uploads are built in list order and
 * zipped, so results keep that order, and buildPublishGoodsObservable splits them by index. For
 * that reason the goods-then-content order and the per-video order of video then cover must stay
 * in step. Media already on the server (netPhotos, netContentImages) is reused by node, and when
 * nothing needs uploading publishGoodsWithoutUpload sends that media directly.
 */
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

/**
 * One instance per fragment scope. It reports progress and results only through mRootView, and
 * keeps all Rx work in addSubscription.
 */
@FragmentScoped
class EditGoodsDetailPresenter @Inject constructor(rootView: EditGoodsDetailContract.View) :
    AppBasePresenter<EditGoodsDetailContract.View>(rootView), EditGoodsDetailContract.Presenter {


    /**
     * Set by field injection after construction, so it is only usable once injection has run;
     * publishGoods relies on both repositories being set.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mUpLoadRepository: UpLoadRepository

    /**
     * Entry point from the view. Both paths end in the same view updates: updateGoodsBean, removal
     * of local video files, and a success message that says edit or publish depending on goodsId.
     */
    override fun publishGoods(
            sendGoodsDataBean: SendGoodsDataBean,
            goodsImages: ArrayList<ImageBean>,
            contentPhotos: ArrayList<ImageBean>
    ) {
        // Every later step writes photos, content_images and the net fields on goodsData, the
        // clone, and never on sendGoodsDataBean itself.
        val goodsData = ConvertUtils.clone(sendGoodsDataBean)
        val images: ArrayList<ImageBean> = ArrayList()
        images.addAll(goodsImages)
        val contentImages: ArrayList<ImageBean> = ArrayList()
        contentImages.addAll(contentPhotos)
        // Only the last entry is checked. A trailing item with an empty imgUrl is dropped, while
        // empty entries earlier in the list are kept.
        if (images.isNotEmpty()) {
            if (TextUtils.isEmpty(images[(images.size - 1)].imgUrl)) {
                images.removeAt(images.size - 1)
            }
        }
        if (contentImages.isNotEmpty()) {
            if (TextUtils.isEmpty(contentImages[(contentImages.size - 1)].imgUrl)) {
                contentImages.removeAt(contentImages.size - 1)
            }
        }
        mRootView.showSnackLoadingMessage(mContext.getString(R.string.publishing))
        // Goods images come before content photos. The split in buildPublishGoodsObservable relies
        // on contentImages being the tail of this list.
        images.addAll(contentImages)

        //处理封面逻辑
        if (saveVideoCover(images) != null) {
            for (i in images.indices) {
                if (images[i].isVideo && images[i].cover == null) {
                    images[i].cover = saveVideoCover(images)
                }
            }
        }

        // hasPublishableImages only says whether any entry has a path. Entries that turn out to be
        // server URLs are skipped later in buildUploadObservables, which is why
        // zipUploadObservables must handle an empty list.
        if (this.hasPublishableImages(images)) {
            addSubscription(
                    Observable.just(images).map { imageBeen ->
                        buildUploadObservables(imageBeen, goodsData, contentImages)
                    }.flatMap { observables ->
                        zipUploadObservables(observables)
                    }.flatMap { list ->
                        buildPublishGoodsObservable(images, goodsData, contentImages, list)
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
                                    // When the server response has no user, the current login's
                                    // user is filled in so the view has an author to show.
                                    if (data.user == null) {
                                        data.user = AppApplication.getmCurrentLoginAuth().user
                                    }
                                    mRootView.updateGoodsBean(data)
                                    deleteLocalVideoFiles(images)
                                    mRootView.showSnackSuccessMessage(
                                            mContext.getString(
                                                    if (goodsData.goodsId != null) R.string.edit_success else R.string.publish_success
                                            )
                                    )
                                }
                            })
            )
        } else {
            addSubscription(
                    Observable.just(ArrayList<ImageBean>()).flatMap {
                        publishGoodsWithoutUpload(goodsData, it)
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
                                        // This branch tries the cached user for the current id
                                        // first and falls back to the login's user only when the
                                        // cache returns null.
                                        val singleDataFromCache: UserInfoBean? =
                                                getUserInfoBeanDao().getSingleDataFromCache(AppApplication.getMyUserId())
                                        data.user = singleDataFromCache ?: AppApplication.getmCurrentLoginAuth().user
                                    }
                                    mRootView.updateGoodsBean(data)
                                    deleteLocalVideoFiles(images)
                                    mRootView.showSnackSuccessMessage(
                                            mContext.getString(
                                                    if (goodsData.goodsId != null) R.string.edit_success else R.string.publish_success
                                            )
                                    )
                                }
                            })
            )
        }
    }

    /**
     * Returns the saved file path of a frame from the first video whose cover is null, or null
     * when there is no such video. A new file name is made from the current time on each call.
     */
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

    /**
     * Returns a representative frame of the file. release runs in finally, so the retriever's
     * resources are freed even when setDataSource or frame retrieval throws.
     */
    fun extractVideoFrame(path: String): Bitmap {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.frameAtTime
        } finally {
            retriever.release()
        }
    }

    /**
     * A video whose cover is null or empty does not count here.
     */
    private fun hasVideoWithCover(list: ArrayList<ImageBean>): Boolean {
        return list.any { it.isVideo && !it.cover.isNullOrEmpty() }
    }

    /**
     * Only videos with a non-empty path that does not start with "http" are deleted, which leaves
     * server video URLs alone. Each deletion error is logged and the loop moves on to the next
     * file.
     */
    private fun deleteLocalVideoFiles(list: ArrayList<ImageBean>) {
        if (hasVideo(list)) {
            for (imageBean in list) {
                if (imageBean.isVideo && imageBean.imgUrl != null && imageBean.imgUrl.isNotEmpty() && !imageBean.imgUrl.startsWith(
                        "http"
                    )
                ) {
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
     * A video counts if it has any path, or a cover that is not an http URL. Any other item counts
     * if its imgUrl is non-empty. An item with an http imgUrl still returns true here.
     */
    private fun hasPublishableImages(list: ArrayList<ImageBean>): Boolean {
        for (imageBean in list) {
            if (imageBean.isVideo) {
                if (!TextUtils.isEmpty(imageBean.imgUrl)) {
                    return true
                }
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

    /**
     * Adds at most two uploads per video, the video itself (flag true) and then its cover, plus
     * one per non-video item, all in list order. buildPublishGoodsObservable reads zipResults by
     * that order.
     */
    private fun buildUploadObservables(
            list: ArrayList<ImageBean>,
            goodsData: SendGoodsDataBean,
            contentImages: ArrayList<ImageBean>
    ): List<Observable<UploadTaskResult>> {
        val observables = mutableListOf<Observable<UploadTaskResult>>()
        list.forEach { imageBean ->
            if (imageBean.isVideo) {
                imageBean.imgUrl?.let {
                    // A video already attached on the server is matched by URL against netPhotos
                    // videos and is not uploaded again.
                    if (!isNetVideoUrl(it, goodsData)) {
                        observables.add(
                                mUpLoadRepository.doUpLoadImageTaskWithCompress(
                                        mContext,
                                        it,
                                        "public",
                                        true,
                                        null
                                )
                        )
                    }
                }
                imageBean.cover?.let {
                    // A cover is skipped only if it equals a netPhotos image URL. Content images
                    // are not checked here.
                    if (!isNetPhotoImageUrl(it, goodsData)) {
                        observables.add(
                                mUpLoadRepository.doUpLoadImageTaskWithCompress(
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
                    // Plain images are checked against both netPhotos images and netContentImages,
                    // so a server image in either list is not uploaded again.
                    if (!isNetImageUrl(it, goodsData)) {
                        observables.add(
                                mUpLoadRepository.doUpLoadImageTaskWithCompress(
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
        // zip emits once, after every upload has produced a value, and passes the values in the
        // order of the observables. The first error from any upload ends the chain with that
        // error.
        return Observable.zip(observables) { os ->
            toUploadTaskResults(os)
        }
    }

    /**
     * Each element is cast to UploadTaskResult and kept in the same order; a value of any other
     * type throws ClassCastException.
     */
    private fun toUploadTaskResults(os: Array<Any?>): List<UploadTaskResult> {
        val list = mutableListOf<UploadTaskResult>()
        os.forEach { any ->
            list.add(any as UploadTaskResult)
        }
        return list
    }

    /**
     * Through let, the function returns whatever its last expression yields: the create or update
     * observable for the filled goodsData.
     */
    private fun buildPublishGoodsObservable(
            list: ArrayList<ImageBean>,
            goodsData: SendGoodsDataBean,
            contentImages: ArrayList<ImageBean>,
            zipResults: List<UploadTaskResult>
    ) = let {
        val imageUrls = ArrayList<String>()
        val photos = ArrayList<SendGoodsDataBean.SendMediaBean>()

        var startIndex = 0
        // At most one video entry is added. A server video is reused by node. If that entry has no
        // cover, zipResults[0] is taken as the new cover and startIndex is 1. With no server
        // video, zipResults[0] and [1] are the new video and cover and startIndex is 2.
        if (hasVideo(list)) {
            var mediaBean = buildVideoSendMedia(goodsData)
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
        // Only server entries without a video are added here, because a server video was already
        // placed through buildVideoSendMedia. netHttpPhotos counts them so they are not taken from
        // the upload results.
        goodsData.netPhotos?.let { netPhotos ->
            if (netPhotos.isNotEmpty()) {
                for (netMedia in netPhotos) {
                    if (netMedia.video == null) {
                        photos.add(SendGoodsDataBean.SendMediaBean(netMedia.image.node))
                        netHttpPhotos++
                    }
                }
            }
        }
        goodsData.netContentImages?.let { netImages ->
            if (netImages.isNotEmpty()) {
                imageUrls.addAll(netImages.map { it.node })
            }
        }

        // Calculate photo count
        val selectedPhotoCount = if (!hasVideoWithCover(list)) {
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
        val videoSlots = selectedPhotoCount - list.size + if (hasVideo(list)) 1 else 0
        val remainingPhotoCount =
                selectedPhotoCount - contentImages.size - netHttpPhotos - videoSlots + startIndex

        for (i in startIndex until zipResults.size) {
            if (i < remainingPhotoCount) {
                photos.add(SendGoodsDataBean.SendMediaBean(zipResults[i].node))
            } else {
                imageUrls.add(zipResults[i].node)
            }
        }

        // Lists are only assigned when non-empty, and any empty list left on the bean becomes
        // null. As a result a create carries either entries or null.
        if (imageUrls.isNotEmpty()) {
            goodsData.content_images = imageUrls
        }
        if (photos.isNotEmpty()) {
            goodsData.photos = photos
        }
        if (goodsData.photos != null && goodsData.photos.isEmpty()) {
            goodsData.photos = null
        }
        if (goodsData.content_images != null && goodsData.content_images.isEmpty()) {
            goodsData.content_images = null
        }
        // The server-media helper fields are cleared before the request is made, after their nodes
        // have been copied into photos and content_images.
        goodsData.netPhotos = null
        goodsData.netContentImages = null

        if (goodsData.goodsId == null) {
            mShopRepository.createGoods(goodsData)
        } else {
            mShopRepository.updateGoods(goodsData)
        }
    }

    /**
     * Builds the request only from server media, keeping each video with its cover node. Plain
     * server photos are kept by image node, and server content images by node.
     */
    private fun publishGoodsWithoutUpload(
            goodsData: SendGoodsDataBean,
            dynamicList: ArrayList<ImageBean>
    ): Observable<GoodsBean> {
        val imageUrls = ArrayList<String>()
        val photos = ArrayList<SendGoodsDataBean.SendMediaBean>()

        goodsData.netPhotos?.let { netPhotos ->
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

        goodsData.netContentImages?.let { netImages ->
            if (netImages.isNotEmpty()) {
                imageUrls.addAll(netImages.map { it.node })
            }
        }

        if (imageUrls.isNotEmpty()) {
            goodsData.content_images = imageUrls
        }
        if (photos.isNotEmpty()) {
            goodsData.photos = photos
        }

        // A create turns empty lists into null. An update does the reverse: a null photos or
        // content_images becomes an empty list, so the update always carries both fields.
        return if (goodsData.goodsId == null) {
            if (goodsData.photos != null && goodsData.photos.isEmpty()) {
                goodsData.photos = null
            }
            if (goodsData.content_images != null && goodsData.content_images.isEmpty()) {
                goodsData.content_images = null
            }
            goodsData.netPhotos = null
            goodsData.netContentImages = null
            mShopRepository.createGoods(goodsData)
        } else {
            if (goodsData.content_images == null) {
                goodsData.content_images = java.util.ArrayList()
            }
            if (goodsData.photos == null) {
                goodsData.photos = java.util.ArrayList()
            }
            goodsData.netPhotos = null
            goodsData.netContentImages = null
            mShopRepository.updateGoods(goodsData)
        }
    }

    /**
     * Returns the first server entry that has a video, with its cover node when present, or null
     * when netPhotos is null or holds no video.
     */
    private fun buildVideoSendMedia(goodsData: SendGoodsDataBean): SendGoodsDataBean.SendMediaBean? {
        goodsData.netPhotos?.let { netPhotos ->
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
     * Matches on url while the request uses node. A path counts as server media only if it equals
     * a netPhotos image URL or a netContentImages URL exactly.
     */
    private fun isNetImageUrl(imageUrl: String, goodsData: SendGoodsDataBean): Boolean {
        goodsData.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.image != null && imageUrl == netPhoto.image.url) {
                    return true
                }
            }
        }
        goodsData.netContentImages?.let { netImages ->
            for (netImage in netImages) {
                if (imageUrl == netImage.url) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Exact match against the URLs of netPhotos videos. Entries without a video are skipped.
     */
    private fun isNetVideoUrl(videoUrl: String, goodsData: SendGoodsDataBean): Boolean {
        goodsData.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.video != null && videoUrl == netPhoto.video.url) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same check as the netPhotos half of isNetImageUrl. It is used for video covers so that a
     * cover is never matched against content images.
     */
    private fun isNetPhotoImageUrl(imageUrl: String, goodsData: SendGoodsDataBean): Boolean {
        goodsData.netPhotos?.let { netPhotos ->
            for (netPhoto in netPhotos) {
                if (netPhoto.image != null && imageUrl == netPhoto.image.url) {
                    return true
                }
            }
        }
        return false
    }

}
