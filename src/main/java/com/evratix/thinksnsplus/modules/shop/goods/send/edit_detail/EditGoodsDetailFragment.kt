/*
 * Lets the user edit the top and bottom description text and the ordered content images of a goods
 * item, then either publish it or hand the edits back to the calling screen. Arguments supply a
 * SendGoodsDataBean and two image lists. Text listeners write straight into that bean, and the
 * adapter draws selectedContentPhotos, whose blank trailing entry is the tap-to-add tile. Picks
 * leave through PhotoSelectorImpl and come back to getPhotoSuccess, by onActivityResult or by an
 * EventBus message; the list is rebuilt only when the pick differs from a snapshot taken at tap
 * time. Back or the left button returns the three values under the argument keys, while a
 * successful publish closes the flow instead.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding.widget.RxTextView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.imageview.FilterImageView
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.DrawableProvider
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.fragment_edit_goods_detail.*

import me.iwf.photopicker.entity.Photo

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * @Describe 编辑商品详情
 */
class EditGoodsDetailFragment : TSFragment<EditGoodsDetailContract.Presenter>()
    , EditGoodsDetailContract.View, PhotoSelectorImpl.IPhotoBackListener {
    /**
     * Backing list of the adapter, shared by reference. After a rebuild it holds uploaded images
     * (url set), then local picks (imgUrl set), then one blank ImageBean shown as the add tile.
     */
    private lateinit var selectedContentPhotos: ArrayList<ImageBean>

    /**
     * Copy of selectedContentPhotos taken just before the selector opens; getPhotoSuccess compares
     * the returned pick against it.
     */
    private var originalContentPhotos: List<ImageBean>? = null

    private var photoAdapter: CommonAdapter<ImageBean>? = null

    private var photoSelector: PhotoSelectorImpl? = null

    /**
     * Bean from the arguments, edited in place by the text listeners; the same instance is
     * published and returned.
     */
    private lateinit var sendGoodsData: SendGoodsDataBean

    /**
     * Goods images from the arguments, passed unchanged to publishGoods and back in the result.
     */
    private lateinit var selectedGoodsImages: ArrayList<ImageBean>

    /**
     * Set by the presenter through updateGoodsBean and read once a publish succeeds.
     */
    private var goodsBean: GoodsBean? = null

    /**
     * The left button and back both hand the current edits back rather than dropping them.
     */
    override fun setLeftClick() {
        returnResult()
    }

    override fun onBackPressed(): Boolean {
        returnResult()
        // Returning true marks the back press as handled, since returnResult has already finished
        // the activity.
        return true
    }

    override fun initView(rootView: View) {

    }

    override fun setRightClick() {
        // Sends the text held in sendGoodsData and both image lists as they stand; the content
        // list still carries its trailing placeholder.
        mPresenter.publishGoods(sendGoodsData, selectedGoodsImages, selectedContentPhotos)
    }

    override fun setRightTitle(): String {
        return getString(R.string.publish)
    }

    override fun setCenterTitle(): String {
        return getString(R.string.edit_goods_detail)
    }

    override fun initData() {
        arguments?.let {
            // Reads the values under the same three keys that returnResult writes, so a returned
            // result can be passed back in as arguments.
            sendGoodsData = it.getSerializable(KEY_SEND_GOODS_DATA) as SendGoodsDataBean
            selectedGoodsImages = it.getSerializable(KEY_SELECTED_LOCAL_PHOTOS) as ArrayList<ImageBean>
            selectedContentPhotos = it.getSerializable(KEY_CONTENT_SELECTED_LOCAL_PHOTOS) as ArrayList<ImageBean>
        }

        if (!TextUtils.isEmpty(sendGoodsData.bottom_text)) {
            et_goods_bottom_des.setText(sendGoodsData.bottom_text)
        }
        if (!TextUtils.isEmpty(sendGoodsData.top_text)) {
            et_goods_top_des.setText(sendGoodsData.top_text)
            // Places the cursor after the restored top text.
            et_goods_top_des.setSelection(sendGoodsData.top_text.length)
        }

        // With true, uploaded images fill an empty list and a placeholder follows; initPhotoList
        // adds a lone placeholder only if the list is still empty.
        addNetContentImages(true)

        initPhotoSelector()
        initPhotoList()
        initTextListeners()
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_edit_goods_detail
    }

    /**
     * 初始化输入框监听器
     */
    private fun initTextListeners() {
        // Each change stores the text trimmed of leading and trailing characters up to space in
        // sendGoodsData. An empty field stores null rather than an empty string.
        RxTextView
            .afterTextChangeEvents(et_goods_top_des)
            .subscribe {
                if (!TextUtils.isEmpty(it.editable())) {
                    assert(it.editable() != null)
                    sendGoodsData.top_text = it.editable()!!.toString().trim { c -> c <= ' ' }
                } else {
                    sendGoodsData.top_text = null
                }
            }

        // Same rule for the bottom text.
        RxTextView
            .afterTextChangeEvents(et_goods_bottom_des)
            .subscribe {
                if (!TextUtils.isEmpty(it.editable())) {
                    assert(it.editable() != null)
                    sendGoodsData.bottom_text = it.editable()!!.toString().trim { c -> c <= ' ' }
                } else {
                    sendGoodsData.bottom_text = null
                }
            }
    }


    /**
     * 初始化图片列表
     */
    private fun initPhotoList() {
        val mLayoutManager = LinearLayoutManager(context)
        rv_goods_pics.setHasFixedSize(false)
        rv_goods_pics.layoutManager = mLayoutManager
        rv_goods_pics.addItemDecoration(LinearDecoration(0, 0, 0, 0))

        // An empty list gets a lone placeholder so that the add tile appears.
        if (selectedContentPhotos.isEmpty()) {
            addPlaceHolder()
        }

        // Every tile uses this width: the screen width less spacing_mid on each side. For example,
        // a 1080 px screen with 32 px spacing gives 1016 px.
        val imgContainerWidth = DeviceUtils.getScreenWidth(context!!) - resources.getDimensionPixelOffset(R.dimen.spacing_mid) * 2
        photoAdapter = object :
            CommonAdapter<ImageBean>(context, R.layout.item_goods_content_image, selectedContentPhotos) {
            override fun convert(holder: ViewHolder, imageBean: ImageBean, position: Int) {
                val ivImage = holder.getView<FilterImageView>(R.id.iv_image)
                val addSp = holder.getView<View>(R.id.tv_tip)
                val delete = holder.getView<View>(com.mdj.mcp.R.id.iv_delete)
                val rlCoanter = holder.getView<RelativeLayout>(R.id.rl_coanter)
                val llImageCotainer = holder.getView<FrameLayout>(R.id.ll_image_cotainer)
                // Top padding of spacing_mid goes only to a real image at position 0. Bottom
                // padding goes only to the item second from the end, which is the last image
                // before the trailing placeholder, and never to position 0.
                rlCoanter.setPadding(rlCoanter.paddingLeft,
                    if (position == 0 && (!TextUtils.isEmpty(imageBean.imgUrl) || !TextUtils.isEmpty(imageBean.url))) resources.getDimensionPixelOffset(R.dimen.spacing_mid) else 0,
                    rlCoanter.paddingRight,
                    if (position > 0 && position == selectedContentPhotos.size - 2) resources.getDimensionPixelOffset(R.dimen.spacing_mid) else 0)

                // A placeholder that follows images gets an extra top gap of spacing_normal; a
                // placeholder in the first slot gets none.
                llImageCotainer.setPadding(llImageCotainer.paddingLeft,
                    if (TextUtils.isEmpty(imageBean.imgUrl) && TextUtils.isEmpty(imageBean.url) && position != 0) resources.getDimensionPixelOffset(R.dimen.spacing_normal) else 0,
                    llImageCotainer.paddingRight, llImageCotainer.paddingBottom)
                val layoutParams = ivImage.layoutParams as RelativeLayout.LayoutParams
                val item_width = imgContainerWidth
                layoutParams.width = item_width
                // For a local file, the bounds are read from the file to keep its aspect ratio.
                // For example, a 1000x500 image at 1016 px wide gets a height of 500*1016/1000 =
                // 508.
                if (!TextUtils.isEmpty(imageBean.imgUrl)) {
                    addSp.visibility = View.GONE
                    //获取图片宽高
                    val options = DrawableProvider.getPicsWHByFile(imageBean.imgUrl)
                    /**
                     * 按照原始比例显示
                     */
                    val imgWidth = options.outWidth
                    val imgHeight = options.outHeight
                    //每个格子的宽高是动态计算的
                    if (imgWidth * imgHeight == 0) {
                        layoutParams.height = item_width / 2
                    } else {
                        layoutParams.height = imgHeight * item_width / imgWidth
                    }
                    options.inJustDecodeBounds = false
                    ImageUtils.loadImageDefault(ivImage, imageBean.imgUrl)
                    ivImage.isIshowGifTag = ImageUtils.imageIsGif(imageBean.imgMimeType)
                } else if (!TextUtils.isEmpty(imageBean.url)) {
                    addSp.visibility = View.GONE
                    layoutParams.height = imageBean.height.toInt() * item_width / imageBean.width.toInt()
                    ImageUtils.loadImageDefault(ivImage, imageBean.url)
                    ivImage.isIshowGifTag = ImageUtils.imageIsGif(imageBean.imgMimeType)
                } else {
                    ivImage.isIshowGifTag = false
                    addSp.visibility = View.VISIBLE
                    ivImage.setImageResource(R.color.white)
                    layoutParams.height = ConvertUtils.dp2px(context, 170f)
                }
                // Delete shows only on the first item, and only when it holds an image. Tapping it
                // removes every content image, uploaded ones included, by clearing the list and
                // netContentImages, then restores the placeholder.
                delete.visibility = if (position == 0 && (!TextUtils.isEmpty(imageBean.url) || !TextUtils.isEmpty(imageBean.imgUrl))) View.VISIBLE else View.INVISIBLE
                delete.setOnClickListener {
                    selectedContentPhotos.clear()
                    if (sendGoodsData.netContentImages != null) {
                        sendGoodsData.netContentImages = null
                    }
                    addPlaceHolder()
                    photoAdapter!!.notifyDataSetChanged()
                }

                // Taps on uploaded images return at once. Of the remaining items, only one with an
                // empty imgUrl, the placeholder, opens the selector.
                rlCoanter.setOnClickListener {
                    if (!TextUtils.isEmpty(imageBean.url)) {
                        return@setOnClickListener
                    }

                    try {
                        DeviceUtils.hideSoftKeyboard(context, it)
                        if (TextUtils.isEmpty(imageBean.imgUrl)) {
                            // The current local picks are passed to the selector as preselected,
                            // with a cap of MAX_PHOTO_COUNT.
                            val photos = ArrayList<Photo>()
                            for (bean in selectedContentPhotos) {
                                if (!TextUtils.isEmpty(bean.imgUrl)) {
                                    photos.add(ImageBean.imageBean2Photo(bean))
                                }
                            }

                            // Records this page as the requester, so the EventBus handler below
                            // forwards only results meant for it.
                            PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = EditGoodsDetailFragment::class.java.simpleName
                            // The images shown now, for getPhotoSuccess to tell whether the pick
                            // changed them.
                            originalContentPhotos = ArrayList(selectedContentPhotos)
                            photoSelector!!.getPhotoListFromSelector(MAX_PHOTO_COUNT, photos)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        rv_goods_pics.adapter = photoAdapter
    }

    /**
     * 初始化图片选择器
     */
    private fun initPhotoSelector() {
        // The fragment passes itself to the module. It implements IPhotoBackListener, whose
        // getPhotoSuccess and getPhotoFailure below receive the selector's results.
        photoSelector = DaggerPhotoSelectorImplComponent.builder()
            .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
            .build().photoSelectorImpl()
    }

    /**
     * Decides whether a pick differs from the old list. An empty pick counts as a change only if
     * the old list held more than one entry, so old [placeholder] gives false; in that case the
     * old list must be non-null. Otherwise a blank last entry of the old list is ignored, and
     * items are compared by position with equals: old [A, B, placeholder] against [A, B] gives
     * false, and against [A, C] gives true.
     */
    private fun isPhotoListChanged(oldPhotos: List<ImageBean>?, newPhotos: List<out ImageBean>?): Boolean {
        if (newPhotos.isNullOrEmpty()) {
            return oldPhotos!!.size > 1
        } else {
            if (oldPhotos.isNullOrEmpty()) {
                return true
            }

            val size = if (TextUtils.isEmpty((oldPhotos[oldPhotos.size - 1]).imgUrl)) oldPhotos.size - 1 else oldPhotos.size
            if (size != newPhotos.size) {
                return true
            } else {
                for (i in 0 until newPhotos.size) {
                    if (oldPhotos[i] != newPhotos[i]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 列表为空时，加入已上传的内容图片
     */
    private fun addNetContentImages(addPlaceholder: Boolean) {
        // Acts only on an empty list, so uploaded images are not added twice. Each one is copied
        // into a new ImageBean with url, type and size but no imgUrl, which the adapter treats as
        // an uploaded, non-clickable image.
        if (selectedContentPhotos.isEmpty()) {
            if (sendGoodsData.netContentImages != null) {
                for (imagesBean in sendGoodsData.netContentImages) {
                    val bean = ImageBean()
                    bean.url = imagesBean.url
                    bean.imgMimeType = imagesBean.imgMimeType
                    bean.width = imagesBean.width
                    bean.height = imagesBean.height
                    selectedContentPhotos.add(bean)
                }
                if (addPlaceholder) {
                    addPlaceHolder()
                }
            }
        }
    }

    /**
     * A fresh ImageBean, which the adapter draws as the add tile while both url and imgUrl are
     * empty.
     */
    override fun addPlaceHolder() {
        selectedContentPhotos.add(ImageBean())
    }

    /**
     * 拍照、相册返回错误时回调
     *
     * @param errorMsg
     */
    override fun getPhotoFailure(errorMsg: String) {
        ToastUtils.showToast(context, errorMsg)
    }

    /**
     * 拍照、相册成功回调
     *
     * @param photoList 图片集合
     */
    override fun getPhotoSuccess(photoList: MutableList<out ImageBean>) {
        // On a change, the list is rebuilt as uploaded images, then the new picks, then one
        // placeholder. addNetContentImages gets false because the placeholder must come last. An
        // unchanged pick leaves the list as it is.
        if (isPhotoListChanged(originalContentPhotos, photoList)) {
            //如果请求本页面的图片选择器有修改，清空之前选择的图片
            selectedContentPhotos.clear()
            addNetContentImages(false)
            selectedContentPhotos.addAll(photoList)
            addPlaceHolder()
            photoAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of the camera or gallery opened by the selector are passed on to it.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
    }

    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent) {
        // Results can also arrive on this tag. They are replayed as request 1000 with RESULT_OK,
        // but only when the name recorded at tap time matches this class.
        if (photoSelector != null && EditGoodsDetailFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            photoSelector!!.onActivityResult(1000, Activity.RESULT_OK, data)
        }

    }

    private fun returnResult() {
        // Packs the edited bean and both lists, placeholder included, under the keys initData
        // reads, then finishes with RESULT_OK.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable(KEY_SEND_GOODS_DATA, sendGoodsData)
        bundle.putSerializable(KEY_SELECTED_LOCAL_PHOTOS, selectedGoodsImages)
        bundle.putSerializable(KEY_CONTENT_SELECTED_LOCAL_PHOTOS, selectedContentPhotos)
        intent.putExtras(bundle)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt, message: String) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        // After a success prompt closes, SendGoodsActivity is removed. Goods without a goodsId are
        // new and open their detail page, while existing goods are posted on goods_updated.
        // goodsBean must already have been set by updateGoodsBean.
        if (mActivity != null && prompt == Prompt.SUCCESS) {
            ActivityHandler.getInstance().removeActivity(SendGoodsActivity::class.java)
            if (sendGoodsData.goodsId == null) {
                GoodsDetailActivity.start(mActivity, goodsBean!!)
            } else {
                EventBus.getDefault().post(goodsBean, "goods_updated")
            }
            mActivity.finish()
        }
    }

    override fun updateGoodsBean(data: GoodsBean) {
        goodsBean = data
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun showToolBarDivider(): Boolean {
        return true
    }

    companion object {

        /**
         * 最多选择20张
         */
        const val MAX_PHOTO_COUNT = 20

        /**
         * Keys shared by the incoming arguments and the result bundle.
         */
        const val KEY_SEND_GOODS_DATA = "bundle_send_goods_data"

        const val KEY_SELECTED_LOCAL_PHOTOS = "bundle_send_goods_selected_local_photos"

        const val KEY_CONTENT_SELECTED_LOCAL_PHOTOS = "bundle_send_goods_content_selected_local_photos"

        /**
         * The bundle must carry all three keyed values, because initData reads them without
         * defaults.
         */
        fun newInstance(bundle: Bundle?): EditGoodsDetailFragment {
            val fragment = EditGoodsDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
