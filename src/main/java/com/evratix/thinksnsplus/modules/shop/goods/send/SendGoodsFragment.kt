/*
 * Collects the data for a new or edited goods listing and hands it to the detail page. Every input
 * writes into the shared goodsData bean as it changes, and selectedPhotos backs the media grid,
 * which holds up to four entries. The grid can hold a video, network photos, local photos and an
 * empty add tile. initView reads the arguments, binds listeners and builds the adapters, and
 * initData needs all of these. initData then fills the form from the edited goods and asks the
 * presenter for categories and VIP config, which arrive through the View callbacks. Child pages
 * report back through onActivityResult or event-bus subscribers, which replace parts of goodsData
 * or selectedPhotos. Next checks merchant status through the presenter, validates the form, and
 * then opens the detail page.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import com.klinker.android.link_builder.Link
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.button.CombinationButton
import com.evratix.baseproject.widget.edittext.CustomEmojiEditText
import com.evratix.baseproject.widget.edittext.PriceEditText
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.UIUtils
import com.evratix.common.utils.recycleviewdecoration.CircleGridDecoration
import com.evratix.common.utils.recycleviewdecoration.GridDecoration
import com.evratix.commonconfig.widget.NoPullRecycleView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity
import com.evratix.thinksnsplus.modules.photopicker.PhotoViewActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailFragment
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.GoodsBuyLimitActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.address.GoodsBuyAddressLimitActivity
import com.evratix.thinksnsplus.modules.shortvideo.cover.CoverActivity
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView
import com.evratix.thinksnsplus.widget.popwindow.MerchantInfoTipPopWindow
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zycx.shortvideo.media.VideoInfo
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.iwf.photopicker.entity.Photo
import org.simple.eventbus.Subscriber
import rx.Subscription

/**
 * Serves as the presenter's view, the photo selector's callback target and the merchant-tip
 * listener at once, so results from all three land as calls on this fragment and change the same
 * goodsData and selectedPhotos.
 */
class SendGoodsFragment : TSFragment<SendGoodsContract.Presenter>(),
    SendGoodsContract.View,
    PhotoSelectorImpl.IPhotoBackListener,
    MerchantInfoTipPopWindow.OnMerchantInfoTipButtonClicklisenler {

    companion object {
        /**
         * Request code for the brand list page; onActivityResult matches it to read the chosen
         * brand back.
         */
        const val REQUEST_BRAND_LIST = 1020
        /**
         * Cap on grid entries. A video, network photos, local photos and the empty add tile each
         * count, and getRemainingPhotoCount and addPlaceHolder both measure against it.
         */
        const val MAX_PHOTOS = 4
        const val PHOTO_SPAN_COUNT = 4

        /**
         * Builds the summary for the buy-limit row. The per-order minimum comes first. Then comes
         * either a days-and-quantity limit, when buyLimitDays > 0, or a total-quantity limit, when
         * only buyLimitQty > 0, joined by a separator when both apply. With orderMinQty 2,
         * buyLimitDays 7 and buyLimitQty 3 the text is the minimum part, the separator, then the
         * days part with 7 and 3. With 0, 0, 5 it is the total part with 5 alone, and with all
         * zero it is defaultStr.
         */
        fun getGoodsLimitTipStr(
            context: Context,
            orderMinQty: Int,
            buyLimitDays: Int,
            buyLimitQty: Int,
            defaultStr: String = context.getString(R.string.goods_buy_no_limit)
        ): String {
            var daysStr = defaultStr
            if (orderMinQty > 0) {
                daysStr = context.getString(R.string.once_order_min_num_format, orderMinQty)
            }
            // buyLimitQty is read here only inside the days text, so a quantity limit without days
            // falls through to the total-quantity branch below.
            if (buyLimitDays > 0) {
                if (orderMinQty > 0) {
                    daysStr += "\uff0c" + context.getString(
                        R.string.buy_limit_days_tip_format,
                        buyLimitDays,
                        buyLimitQty
                    )
                } else {
                    daysStr = context.getString(R.string.buy_limit_days_tip_format, buyLimitDays, buyLimitQty)
                }
            } else if (buyLimitQty > 0) {
                if (orderMinQty > 0) {
                    daysStr += "\uff0c" + context.getString(R.string.buy_limit_total_num_tip_format, buyLimitQty)
                } else {
                    daysStr = context.getString(R.string.buy_limit_total_num_tip_format, buyLimitQty)
                }
            }
            return daysStr
        }

        /**
         * The bundle is stored as given; initView later reads the goods to edit from it.
         */
        fun newInstance(bundle: Bundle?): SendGoodsFragment = SendGoodsFragment().apply {
            arguments = bundle
        }

    }

    /**
     * Form state passed to the detail and limit pages. Their results hand back a whole new bean
     * that replaces this one, so no code should hold the old instance across a result.
     */
    private var goodsData: SendGoodsDataBean = SendGoodsDataBean()
    internal var photoSelector: PhotoSelectorImpl? = null
    /**
     * Either "member" or "score"; refreshGoodsTypeViews copies it into goodsData.type and picks
     * which price inputs show.
     */
    private var goodsType = "member"
    /**
     * Content images chosen on the detail page; set only from that page's result and sent back on
     * the next visit to it.
     */
    private var contentPhotos: ArrayList<ImageBean> = arrayListOf()
    /**
     * 所有商品品类
     */
    private val categories: ArrayList<GoodsCategoriesBean> = arrayListOf()

    /**
     * 当前选中的分类
     */
    private var selectedCategoryIndex = -1

    /**
     * 商品规格列表
     */
    private var options: ArrayList<GoodsOptionBean> = arrayListOf()
    /**
     * Goods handed in through the arguments; when it is non-null the screen is in edit mode (see
     * isEdit).
     */
    private var editingGoods: GoodsBean? = null
    private var brand: BrandBean? = null
    private var vipConfig: VipConfigBean? = null
    /**
     * Set by checkMerchantSuccess; while false, the Next button and onResume check the merchant
     * again.
     */
    private var merchantVerified = false
    private var photoLayoutManager: GridLayoutManager? = null
    /**
     * Backing list of the photo grid, handed to PhotoListAdapter by reference, so it is changed in
     * place and followed by notifyDataSetChanged. getPhotoSuccess rebuilds it as video, network
     * photos, then local photos. While there are fewer than MAX_PHOTOS entries, an empty ImageBean
     * at the end stands for the add tile.
     */
    var selectedPhotos: ArrayList<ImageBean> = arrayListOf()
    internal var photoAdapter: CommonAdapter<ImageBean>? = null
    private var photoSnapshot: List<ImageBean>? = null
    private var photoSourcePopup: ActionPopupWindow? = null
    private var merchantTipPopup: MerchantInfoTipPopWindow? = null
    /**
     * Kept so showOptionPopup can cancel the previous name subscription before making a new one.
     */
    private var optionNameSubscription: Subscription? = null
    private var exitPopup: ActionPopupWindow? = null
    private var optionAdapter: GoodsOptionAdapter? = null
    private var categoryAdapter: ChooseCategoriesAdapter? = null
    /**
     * While true, the next photo selector result sets the video entry's cover instead of adding
     * photos. getPhotoSuccess clears it after use, and openPhotoSelector resets it before a normal
     * pick.
     */
    internal var coverPicking: Boolean = false

    private fun isScoreMode(): Boolean {
        return goodsType == "score"
    }

    /**
     * Defaults to member type, applies or requests the VIP config and asks for categories. In edit
     * mode it also copies the edited goods into goodsData and into the inputs.
     */
    override fun initData() {
        goodsType = "member"
        refreshGoodsTypeViews()
        vipConfig = AppConfigDataHandler.getInstance().config
        // A cached config is applied at once. Otherwise the presenter fetches it and answers
        // through getVipConfigSuccess, which switches the type to "score" when VIP is off.
        if (null == vipConfig) mPresenter.checkVipConfig() else getVipConfigSuccess(vipConfig!!)
        mPresenter.getGoodsCategory()
        if (isEdit()) {
            // Edit mode hides the type switch; the type comes from the goods instead, a few lines
            // below.
            mRootView.findViewById<LinearLayout>(R.id.ll_type_container)
                .visibility = View.GONE
            val net = editingGoods
            if (null != net) {
                brand = net.brand
                goodsData.type = net.type
                goodsData.goodsId = net.id
                goodsData.category_id = net.category_id.toInt()
                goodsData.netPhotos = net.photos
                goodsData.netContentImages = net.content_images
                goodsData.bottom_text = net.bottom_text
                goodsData.top_text = net.top_text
                goodsData.options = net.options
                goodsData.sku = net.sku
                goodsData.remote_areas = net.remote_areas
                goodsData.buying_read = net.buying_read
                // Zero limits from the server are stored as null, meaning no limit; the limit-page
                // result branch maps null back to 0 for display.
                goodsData.buy_limit_qty = if (0 == net.buy_limit_qty) null else net.buy_limit_qty
                goodsData.buy_limit_days = if (0 == net.buy_limit_days) null else net.buy_limit_days
                goodsData.order_max_qty = if (0 == net.order_max_qty) null else net.order_max_qty
                goodsData.order_min_qty = if (0 == net.order_min_qty) null else net.order_min_qty
                goodsData.freight = net.freight
                // Overrides any type set earlier, including "score" from getVipConfigSuccess, so
                // edited goods keep their own type.
                goodsType = net.type
                goodsData.extra = net.extra
                mRootView.findViewById<TextView>(R.id.tv_send_goods_title).text = getString(
                    R.string.edit_goods
                )

                // Price and score inputs are filled only for the policy in force, matching what
                // refreshPricePolicyViews shows. Setting their text fires the listeners bound in
                // bindViewEvents, which write price and score back into goodsData and recompute
                // the market price.
                when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
                    "both" -> {
                        mRootView.findViewById<PriceEditText>(R.id.et_goods_price).setText(
                            getString(
                                R.string.price_format,
                                ConvertUtils.fen2yuan(net.price)
                            )
                        )
                        mRootView.findViewById<EditText>(R.id.et_goods_gold).setText(net.score.toString())
                    }
                    "price" -> {
                        mRootView.findViewById<PriceEditText>(R.id.et_goods_price).setText(
                            getString(
                                R.string.price_format,
                                ConvertUtils.fen2yuan(net.price)
                            )
                        )
                    }
                    "score" -> {
                        mRootView.findViewById<EditText>(R.id.et_goods_gold).setText(net.score.toString())
                    }
                }
                // This comes after the price and score inputs. Their listeners overwrite the
                // market price field through refreshMarketPrice, and this line then restores the
                // stored market price, which onMarketPriceChanged writes back into goodsData.
                mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price).setText(
                    getString(
                        R.string.price_format,
                        ConvertUtils.fen2yuan(net.market_price)
                    )
                )

                mRootView.findViewById<UserInfoInroduceInputView>(R.id.et_goods_title)
                    .setText(net.title)
                if (!net.buying_read.isNullOrEmpty()) {
                    mRootView.findViewById<CustomEmojiEditText>(R.id.et_goods_buy_tips)
                        .setText(net.buying_read)
                }
                // The raw counts are passed, with 0 meaning no limit, so the summary is built the
                // same way as for a result from the limit page.
                refreshBuyLimitViews(
                    net.buy_limit_days,
                    net.buy_limit_qty,
                    net.order_min_qty,
                    net.remote_areas
                )
                refreshBrandView()
                setFreightText(ConvertUtils.fen2yuan(net.freight))

                // Fills the VIP level price inputs from the goodsData.extra copied above.
                refreshVipPriceFields()
                // Drops the add tile that initPhotoList put in, so the network media come first
                // and the tile is appended again after them.
                selectedPhotos.clear()
                loadNetPhotos()
                addPlaceHolder()
                photoAdapter?.notifyDataSetChanged()
                mRootView.findViewById<UserInfoInroduceInputView>(R.id.et_goods_title)
                    .etContent.setSelection(net.title.length)
                mRootView.findViewById<UserInfoInroduceInputView>(R.id.et_goods_title)
                    .etContent.requestFocus()
                // For score goods this calls refreshMarketPrice, which recomputes the market price
                // from price and score over the value restored above. It also clears options,
                // which is why the SKUs are added only after it.
                refreshGoodsTypeViews()
                if (net.sku != null && !net.sku.isEmpty()) options.addAll(net.sku)
            }
        } else {
            mRootView.findViewById<TextView>(R.id.tv_send_goods_title).text = getString(
                R.string.send_goods
            )
        }
        // Also runs in create mode, so the option list reflects the clear done by
        // refreshGoodsTypeViews.
        optionAdapter?.notifyDataSetChanged()
    }

    /**
     * Reads the edited goods from the arguments, then wires listeners and builds the photo,
     * category and option adapters that initData relies on.
     */
    override fun initView(rootView: View) {

        if (null != arguments) {
            editingGoods =
                arguments!!.getParcelable("bundle_edit_goods_bean_data")
        }

        // Top padding equal to the status bar height keeps the content clear of it.
        mRootView.findViewById<LinearLayout>(R.id.ll_coentent_container)
            .setPadding(
                0,
                DeviceUtils.getStatuBarHeight(context),
                0,
                0
            )
        // The score input's hint carries the currency name the presenter supplies.
        mRootView.findViewById<EditText>(R.id.et_goods_gold)
            .hint = getString(R.string.goods_price_gold_format, mPresenter.getGoldName())

        // Listeners are bound before the lists exist, so the text listeners already update
        // goodsData when initData sets the inputs.
        bindViewEvents()
        initPhotoSelector()
        initPhotoList()
        initCategoryList()
        initOptionList()
    }

    /**
     * Receives the category list. In edit mode the edited goods' category is matched by comparing
     * ids as strings and marked chosen. If none matches, the goods' own category is put first and
     * selectedCategoryIndex is left as it was. categories is the adapter's list, so it is refilled
     * in place.
     */
    override fun updateGoodsCategories(multiDataFromCache: List<GoodsCategoriesBean>) {
        if (isEdit()) {
            // 编辑模式时，从列表找到分类并选中
            var addEditedCategory = true
            multiDataFromCache.forEach {
                if (it.id!!.toString() == editingGoods!!.category_id) {
                    it.isChoosed = true
                    selectedCategoryIndex = multiDataFromCache.indexOf(it)
                    addEditedCategory = false
                }
            }
            if (addEditedCategory)
                (multiDataFromCache as ArrayList<GoodsCategoriesBean>).add(0, editingGoods!!.category)
        }
        categories.clear()
        categories.addAll(multiDataFromCache)
        categoryAdapter!!.notifyDataSetChanged()
    }

    /**
     * Answer to checkMerchantInfo. It stores the status and shows the tip while unverified. It
     * goes on to the detail page only when the merchant is verified and the check came from the
     * Next button.
     */
    override fun checkMerchantSuccess(data: MerchantInfoCheckBean, needGoNextPage: Boolean) {
        merchantVerified = data.status
        showMerchantTip()
        if (merchantVerified && needGoNextPage) {
            goToGoodsDetail()
        }
    }

    /**
     * Slots left for local photos. The selector gets the current local photos as its preselection
     * and returns the full set, so only the video and network photos are subtracted. With a video
     * and 2 network photos, 4 - (2 + 1) = 1.
     */
    fun getRemainingPhotoCount(): Int {
        return MAX_PHOTOS - if (hasVideo()) {
            countNetPhotos() + 1
        } else {
            countNetPhotos()
        }
    }

    override fun getPhotoFailure(errorMsg: String) {
        ToastUtils.showToast(context, errorMsg)
    }

    /**
     * 图片选择器回调
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        // Cover mode: the first picked image becomes the cover of the first video entry. An empty
        // result leaves coverPicking set.
        if (coverPicking) {
            if (photoList.isNotEmpty()) {
                for (i in selectedPhotos.indices) {
                    if (selectedPhotos[i].isVideo) {
                        selectedPhotos[i].cover = photoList[0].imgUrl
                        break
                    }
                }
                photoAdapter?.notifyDataSetChanged()
                coverPicking = false
            }
        } else {
            // Picks beyond the free slots are dropped. With no video, 1 network photo and 5 picks,
            // 3 slots remain, so the first 3 picks are kept.
            val imageList: List<ImageBean> = if (photoList.size > getRemainingPhotoCount())
                photoList.subList(0, getRemainingPhotoCount())
            else photoList
            var videoFile: ImageBean? = null
            if (hasVideo()) {
                for (i in selectedPhotos.indices) {
                    if (selectedPhotos[i].isVideo) {
                        videoFile = selectedPhotos[i]
                        break
                    }
                }
            }
            val netPhotos: List<ImageBean> = arrayListOf()
            if (countNetPhotos() > 0) {
                for (i in selectedPhotos.indices) {
                    if (selectedPhotos[i].url != null && !selectedPhotos[i].isVideo) {
                        (netPhotos as ArrayList<ImageBean>).add(selectedPhotos[i])
                    }
                }
            }
            // Rebuilds the list as the video, then the network photos, then the new local photos.
            // The old local photos and the add tile are discarded because the selector result
            // replaces them.
            selectedPhotos.clear()
            videoFile?.let { selectedPhotos.add(it) }
            selectedPhotos.addAll(netPhotos)
            selectedPhotos.addAll(imageList)
            // The rebuilt list has no add tile, so when every entry has an image this passes, and
            // addPlaceHolder appends one if there are fewer than MAX_PHOTOS entries.
            if (allPhotosFilled()) {
                addPlaceHolder()
            }
            photoAdapter?.notifyDataSetChanged()
        }
        refreshSubmitState()
    }

    /**
     * Event-bus entry for a recorded video, which goes to the front as a local video. When that
     * makes five entries, the first empty entry, the add tile, is removed. With 3 photos and the
     * tile, adding the video gives 5, and dropping the tile leaves 4.
     */
    @Subscriber(tag = "event_get_record_video_info_for_goods")
    fun getRecordVideoInfo(videoInfo: VideoInfo) {
        val imageBean = ImageBean()
        imageBean.imgUrl = videoInfo.path
        imageBean.isVideo = true
        selectedPhotos.add(0, imageBean)
        if (selectedPhotos.size > 4) {
            for (i in selectedPhotos.indices) {
                if (selectedPhotos[i].imgUrl.isNullOrEmpty() && selectedPhotos[i].url.isNullOrEmpty()) {
                    selectedPhotos.removeAt(i)
                    break
                }
            }
        }
        photoAdapter?.notifyDataSetChanged()
    }

    /**
     * With VIP on, each level price input gets that level's name in its hint and shows only when
     * the level is enabled. With VIP off, the member tag is disabled and the form switches to
     * score goods; a disabled view delivers no clicks, so onMemberTagClick cannot switch back.
     */
    override fun getVipConfigSuccess(data: VipConfigBean) {
        val vipSwitch = data.isVipSwitch
        val lowEnable = data.config.low.enable
        val middleEnable = data.config.middle.enable
        if (vipSwitch) {
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_low_price)
                .hint = getString(R.string.goods_vip_card_price_format, data.config.low.name)
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_middle_price)
                .hint = getString(R.string.goods_vip_card_price_format, data.config.middle.name)
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_low_price)
                .visibility = if (lowEnable) View.VISIBLE else View.GONE
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_middle_price)
                .visibility = if (middleEnable) View.VISIBLE else View.GONE
        } else {
            mRootView.findViewById<TextView>(R.id.tv_member_goods_tag).isEnabled = false
            goodsType = "score"
            refreshGoodsTypeViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled; a cancelled child page leaves the form as it was.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Handed to the photo selector, which reports back through getPhotoSuccess or
                // getPhotoFailure.
                1000 -> photoSelector?.onActivityResult(requestCode, resultCode, data)
                EditGoodsDetailActivity.REQUEST_DETAIL -> {
                    if (data != null) {
                        // The detail page returns the whole form, so goodsData and both photo
                        // lists are replaced; the photos in place, as the grid shows that list.
                        goodsData = data.extras!!.getSerializable(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA) as SendGoodsDataBean
                        // The returned list is copied and then poured into selectedPhotos, so the
                        // grid keeps its own ArrayList instance.
                        val photos = ArrayList(data.extras!!.getSerializable(EditGoodsDetailFragment.KEY_SELECTED_LOCAL_PHOTOS) as ArrayList<ImageBean>)
                        selectedPhotos.clear()
                        selectedPhotos.addAll(photos)
                        photoAdapter?.notifyDataSetChanged()
                        contentPhotos = data.extras!!.getSerializable(EditGoodsDetailFragment.KEY_CONTENT_SELECTED_LOCAL_PHOTOS) as ArrayList<ImageBean>
                    }
                }
                // Both limit pages are opened with this code, from onBuyLimitClick and
                // onAddressLimitClick, so either result lands here. The returned bean replaces
                // goodsData whole, and null limits are shown as 0, meaning no limit.
                1010 -> if (data != null) {
                    val edited = data.getParcelableExtra<SendGoodsDataBean?>(GoodsBuyLimitActivity.BUNDLE_DATA)
                    if (edited != null) {
                        goodsData = edited
                        refreshBuyLimitViews(
                            edited.buy_limit_days ?: 0,
                            edited.buy_limit_qty ?: 0,
                            edited.order_min_qty ?: 0,
                            edited.remote_areas
                        )
                    }
                }
                // A result without a brand sets brand to null, which refreshBrandView turns into
                // brand_id 0 and an empty label.
                REQUEST_BRAND_LIST -> if (data != null) {
                    brand = data.getParcelableExtra(GoodsBrandListActivity.BUNDLE_BRAND)
                    refreshBrandView()
                }
                // Removes the first video entry, then adds the add tile back when no entry is
                // empty. With a video and 3 photos, four entries and no tile, removal leaves 3
                // photos and the tile is appended.
                1999 -> {
                    // 移除已选视频
                    for (i in selectedPhotos.indices) {
                        if (selectedPhotos[i].isVideo) {
                            selectedPhotos.removeAt(i)
                            break
                        }
                    }
                    if (allPhotosFilled()) {
                        addPlaceHolder()
                    }
                    photoAdapter?.notifyDataSetChanged()
                }
                // A video picked on the video page, handled like getRecordVideoInfo: it goes
                // first, and at five entries the add tile is removed.
                9998 -> {
                    if (data != null) {
                        val videoInfo = data.extras!!.getSerializable("video_info") as VideoInfo
                        val imageBean = ImageBean()
                        imageBean.imgUrl = videoInfo.path
                        imageBean.isVideo = true
                        selectedPhotos.add(0, imageBean)
                        if (selectedPhotos.size > 4) {
                            for (i in selectedPhotos.indices) {
                                if (selectedPhotos[i].imgUrl.isNullOrEmpty() && selectedPhotos[i].url.isNullOrEmpty()) {
                                    selectedPhotos.removeAt(i)
                                    break
                                }
                            }
                        }
                        photoAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Fills both limit rows. The counts go through getGoodsLimitTipStr. The areas are joined with
     * commas, and an empty or null list shows the no-limit text. Both right-hand texts are then
     * disabled.
     */
    private fun refreshBuyLimitViews(day: Int, goods: Int, min: Int, areas: List<String>?) {
        val tipStr = getGoodsLimitTipStr(context!!, min, day, goods)

        mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day)
            .setRightText(tipStr)
        // Each number in the summary becomes a link that opens the buy-limit page, so tapping the
        // 7 of a seven-day limit opens it as well.
        ConvertUtils.stringLinkConvert(
            mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day)
                .combinedButtonRightTextView,
            buildNumberLinks(
                tipStr,
                object : Link.OnClickListener {
                    override fun onClick(clickedText: String) = openBuyLimitPage(clickedText)
                }
            ),
            false
        )
        var addressStr = ""
        if (areas != null && areas.isNotEmpty()) {
            areas.forEach { addressStr += "$it," }
            // Cuts the trailing comma: ["x", "y"] builds "x,y," and ends as "x,y".
            addressStr = addressStr.substring(0, addressStr.length - 1)

        }
        if (addressStr.isEmpty()) {
            addressStr = getString(R.string.goods_buy_no_limit)
        }
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address)
            .setRightText(addressStr)

        mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day)
            .combinedButtonRightTextView.isEnabled = false
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address)
            .combinedButtonRightTextView.isEnabled = false

    }

    private fun parseThirdPartyGoodsUrl(pasteString: String) {
        if (pasteString.isNotEmpty()) {
            var idStr = ""
            val pattern: Pattern =
                Pattern.compile("([&?])id=(\\d+)&?")
            val f1: Matcher = pattern.matcher(pasteString)
            while (f1.find()) {
                if (f1.group().isNotEmpty()) {
                    idStr = f1.group()
                    break
                }
            }
            val pattern1: Pattern = Pattern.compile("[0-9]+")
            val f2: Matcher = pattern1.matcher(idStr)
            while (f2.find()) {
                if (f2.group().isNotEmpty()) {
                    idStr = f2.group()
                }
            }
            if (idStr.isNotEmpty()) {
                goodsData.third_parties = SendGoodsDataBean.ThirdGoodsAddressContainerBean()
                if (pasteString.contains("tmall")) {
                    goodsData.third_parties.tmall = SendGoodsDataBean.ThirdGoodsAddressBean()
                    goodsData.third_parties.tmall.id = idStr
                } else {
                    goodsData.third_parties.taobao = SendGoodsDataBean.ThirdGoodsAddressBean()
                    goodsData.third_parties.taobao.id = idStr
                }
            }
        }
    }

    /**
     * Leaves at once when there is no title and the grid holds at most one entry, which is then
     * only the add tile. Otherwise it hides the keyboard and asks for confirmation; one real photo
     * plus the tile already makes two entries.
     */
    private fun confirmExit() {
        val empty = if (selectedPhotos.isNotEmpty() && selectedPhotos.size > 1) {
            false
        } else {
            true
        }
        if (TextUtils.isEmpty(goodsData.title) && empty) {
            super.setLeftClick()
        } else {
            DeviceUtils.hideSoftKeyboard(context, mRootView.findViewById<View>(R.id.et_goods_title))
            createExitPopup()
            exitPopup!!.show()
        }
    }

    /**
     * Built on first use and reused for every later exit.
     */
    private fun createExitPopup() {
        if (exitPopup != null) {
            return
        }
        exitPopup = ActionPopupWindow.builder()
            .desStr(getString(R.string.dynamic_send_cancel_hint))
            .item2Str(getString(R.string.determine))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(activity)
            .item2ClickListener {
                onExitConfirm()
            }.bottomClickListener {
                onExitCancel()
            }.build()
    }

    /**
     * Finishes the host activity, discarding the form.
     */
    private fun onExitConfirm() {
        exitPopup!!.hide()
        activity!!.finish()
    }

    private fun onExitCancel() {
        exitPopup!!.hide()
    }

    override fun onShadowViewClick() {
        super.onShadowViewClick()
        showCommentView(false)
    }

    /**
     * Applies goodsType. It tells the option adapter the mode, clears the SKU list, and updates
     * goodsData.type, the tag styles and the price section. In score mode the market price input
     * is disabled and recomputed from price and score. In member mode it stays editable and keeps
     * its value.
     */
    private fun refreshGoodsTypeViews() {
        optionAdapter?.setScoreMode(isScoreMode())
        optionAdapter?.notifyDataSetChanged()
        // Every type switch drops all options. After syncSkuOptions, goodsData.sku is this same
        // list, so it is emptied as well.
        options.clear()
        refreshPricePolicyViews()
        if (goodsType == "member") {
            goodsData.type = "member"
            styleGoodsTypeTag(mRootView.findViewById(R.id.tv_member_goods_tag), true)
            styleGoodsTypeTag(mRootView.findViewById(R.id.tv_exchange_goods_tag), false)
            mRootView.findViewById<TextView>(R.id.tv_goods_price_title)
                .text = getString(R.string.goods_member_price)
            mRootView.findViewById<LinearLayout>(R.id.ll_exchange_price_container)
                .visibility = View.GONE
            mRootView.findViewById<LinearLayout>(R.id.ll_member_price_container)
                .visibility = View.VISIBLE
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price)
                .isEnabled = true
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price)
                .setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))

        } else if (goodsType == "score") {
            goodsData.type = "score"
            styleGoodsTypeTag(mRootView.findViewById(R.id.tv_member_goods_tag), false)
            styleGoodsTypeTag(mRootView.findViewById(R.id.tv_exchange_goods_tag), true)
            mRootView.findViewById<TextView>(R.id.tv_goods_price_title)
                .text = getString(R.string.goods_change_price)
            mRootView.findViewById<LinearLayout>(R.id.ll_exchange_price_container)
                .visibility = View.VISIBLE
            mRootView.findViewById<LinearLayout>(R.id.ll_member_price_container)
                .visibility = View.GONE
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price)
                .isEnabled = false
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price)
                .setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
            refreshMarketPrice()
        }
    }

    /**
     * An unverified merchant first goes through checkMerchantInfo(true); checkMerchantSuccess then
     * continues to the detail page if the check passes.
     */
    private fun onNextClick(aVoid: Void?) {
        if (merchantVerified) {
            goToGoodsDetail()
        } else {
            checkMerchantInfo(true)
        }
    }

    private fun onBackClick(aVoid: Void?) {
        confirmExit()
    }

    private fun onBrandClick(aVoid: Void?) {
        GoodsBrandListActivity.goBrandListPage(mActivity, brand, REQUEST_BRAND_LIST)
    }

    /**
     * Writes "0.0" into the freight input; its listener stores 0, and refreshFreightView styles
     * the free tag as chosen.
     */
    private fun onFreightClick(aVoid: Void?) {
        setFreightText(0f)
    }

    private fun onMemberTagClick(aVoid: Void?) {
        goodsType = "member"
        refreshGoodsTypeViews()
    }

    private fun onExchangeTagClick(aVoid: Void?) {
        goodsType = "score"
        refreshGoodsTypeViews()
    }

    private fun openBuyLimitPage(str: String?) {
        // Opens the buy-limit page with the current form; the result comes back under request code
        // 1010.
        GoodsBuyLimitActivity.goBuyLimitListPage(mActivity, 1010, goodsData)
    }

    private fun onBuyLimitClick(aVoid: Void?) {
        GoodsBuyLimitActivity.goBuyLimitListPage(mActivity, 1010, goodsData)
    }

    private fun onAddressLimitClick(aVoid: Void?) {
        // Uses the same request code as the buy-limit page, so its result is read by the same
        // branch of onActivityResult.
        GoodsBuyAddressLimitActivity.goBuyAddressLimitListPage(mActivity, 1010, goodsData)
    }

    private fun onAddOptionClick(aVoid: Void?) {
        // Opens the option editor with no option, which means adding a new one.
        showOptionPopup()
    }

    private fun onOptionCloseClick(aVoid: Void?) {
        mRootView.findViewById<FrameLayout>(R.id.fl_pop).visibility = View.GONE
    }

    /**
     * Wires clicks and text listeners. Click streams use throttleFirst, so further taps within one
     * second of the first are dropped. Text listeners write their field into goodsData on every
     * change.
     */
    private fun bindViewEvents() {

        mRootView.findViewById<UserInfoInroduceInputView>(R.id.et_goods_title)
            .setContentChangedListener { s -> onTitleChanged(s) }
        RxView.clicks(mRootView.findViewById<View>(R.id.bt_next))
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Void>()).subscribe { onNextClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.tv_send_goods_back))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onBackClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.bt_brand))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onBrandClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.tv_free_frienght))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onFreightClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.tv_member_goods_tag))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onMemberTagClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.tv_exchange_goods_tag))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onExchangeTagClick(it) }
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day)
            .combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day).setLeftTextSize(14f)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_nums_for_day).setRightTextSize(12)
        RxView.clicks(mRootView.findViewById<View>(R.id.bt_limit_nums_for_day))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onBuyLimitClick(it) }
        mRootView.findViewById<CombinationButton>(R.id.bt_brand)
            .combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRootView.findViewById<CombinationButton>(R.id.bt_brand).setLeftTextSize(14f)
        mRootView.findViewById<CombinationButton>(R.id.bt_brand).setRightTextSize(12)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address)
            .combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address).setLeftTextSize(14f)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address).setRightTextSize(12)
        mRootView.findViewById<CombinationButton>(R.id.bt_limit_address).setRightTextSize(12)
        RxView.clicks(mRootView.findViewById<View>(R.id.bt_limit_address))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { onAddressLimitClick(it) }

        RxTextView.afterTextChangeEvents(mRootView.findViewById<PriceEditText>(R.id.et_goods_price))
            .compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onPriceChanged(it) }
        RxTextView.afterTextChangeEvents(mRootView.findViewById<EditText>(R.id.et_goods_gold))
            .compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onScoreChanged(it) }
        // Hides the inputs that the price policy does not use.
        refreshPricePolicyViews()
        RxTextView.afterTextChangeEvents(
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_low_price)
        ).compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onLowPriceChanged(it) }
        RxTextView.afterTextChangeEvents(
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_middle_price)
        ).compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onMiddlePriceChanged(it) }
        RxTextView.afterTextChangeEvents(mRootView.findViewById<PriceEditText>(R.id.et_goods_frienght_price))
            .compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onFreightChanged(it) }
        RxTextView.afterTextChangeEvents(mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price))
            .compose(bindToLifecycle<TextViewAfterTextChangeEvent>()).subscribe { onMarketPriceChanged(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.tv_add_option))
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe{ onAddOptionClick(it) }
        RxView.clicks(mRootView.findViewById<View>(R.id.iv_option_close))
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe{ onOptionCloseClick(it) }
    }

    private fun onPriceChanged(event: TextViewAfterTextChangeEvent) {
        if (TextUtils.isEmpty(event.editable())) {
            // An empty price is no price, which the form asks for.
            goodsData.price = null
        } else {
            try {
                // Input is in yuan and stored in fen. Unparsable input stores 0, not null.
                goodsData.price =
                    ConvertUtils.yuan2fen(event.editable()!!.toString().trim { it <= ' ' }.toFloat())
            } catch (e: NumberFormatException) {
                goodsData.price = 0
            }

        }
        // Price takes part in the market price, so it is recomputed on each change.
        refreshMarketPrice()
    }

    /**
     * Score input handler. An empty field stores 0, not null, and unparsable input also stores 0.
     */
    private fun onScoreChanged(event: TextViewAfterTextChangeEvent) {
        if (TextUtils.isEmpty(event.editable())) {
            goodsData.score = 0
        } else {
            // A leading zero is stripped by rewriting the field. "05" becomes "5", which fires
            // this handler again with "5", so this pass returns without storing anything.
            if (event.editable().toString().startsWith("0") && event.editable()
                    .toString().length > 1
            ) {
                val s = event.editable().toString().substring(1, event.editable().toString().length)
                mRootView.findViewById<EditText>(R.id.et_goods_gold).setText(s)
                mRootView.findViewById<EditText>(R.id.et_goods_gold)
                    .setSelection(s.length)
                return
            }
            try {
                goodsData.score =
                    event.editable()!!.toString().trim { it <= ' ' }.toInt()
            } catch (e: NumberFormatException) {
                goodsData.score = 0
            }

        }
        // Score takes part in the market price, so it is recomputed on each change.
        refreshMarketPrice()
    }

    /**
     * VIP low level price, stored in fen in goodsData.extra. An empty field clears it, and
     * unparsable input leaves the previous value because the exception is only logged.
     */
    private fun onLowPriceChanged(event: TextViewAfterTextChangeEvent) {
        try {
            val priceStr = event.editable().toString()
            if (priceStr.isEmpty()) {
                goodsData.extra.low = null
            } else {
                goodsData.extra.low = ConvertUtils.yuan2fen(priceStr.toFloat())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the low level, for the middle level price.
     */
    private fun onMiddlePriceChanged(event: TextViewAfterTextChangeEvent) {
        try {
            val priceStr = event.editable().toString()
            if (priceStr.isEmpty()) {
                goodsData.extra.middle = null
            } else {
                goodsData.extra.middle = ConvertUtils.yuan2fen(priceStr.toFloat())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Freight in fen. Empty or unparsable input counts as free, 0, and the free tag's style
     * follows.
     */
    private fun onFreightChanged(event: TextViewAfterTextChangeEvent) {
        try {
            val priceStr = event.editable().toString()
            if (priceStr.isEmpty()) {
                goodsData.freight = 0
            } else {
                goodsData.freight = ConvertUtils.yuan2fen(priceStr.toFloat())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            goodsData.freight = 0
        }

        refreshFreightView()
    }

    /**
     * Market price in fen. Empty or unparsable input clears it to null, which goToGoodsDetail
     * treats as 0 when comparing VIP prices.
     */
    private fun onMarketPriceChanged(event: TextViewAfterTextChangeEvent) {
        if (TextUtils.isEmpty(event.editable())) {
            goodsData.market_price = null
        } else {
            try {
                goodsData.market_price =
                    ConvertUtils.yuan2fen(event.editable()!!.toString().trim { it <= ' ' }.toFloat())
            } catch (e: NumberFormatException) {
                goodsData.market_price = null
            }

        }

        refreshSubmitState()
    }

    /**
     * Save stays disabled while the option name is empty.
     */
    private fun onOptionNameChanged(event: TextViewAfterTextChangeEvent) {
        mRootView.findViewById<TextView>(R.id.tv_option_save).isEnabled =
            event.editable().toString().isNotEmpty()
    }

    /**
     * Shows the in-page option editor. Without arguments it adds a new option; with an option and
     * its index it edits that entry. The extra field is a score in score mode and a yuan price
     * otherwise. The save and delete listeners are set again on each open, so they carry the
     * current position.
     */
    private fun showOptionPopup(option: GoodsOptionBean? = null, position: Int = 0) {
        val isEditExisting = option != null
        if (isScoreMode()) {
            mRootView.findViewById<PriceEditText>(R.id.et_extral_price).visibility = View.GONE
            mRootView.findViewById<EditText>(R.id.et_extral_score).visibility = View.VISIBLE
            mRootView.findViewById<EditText>(R.id.et_extral_score).hint = getString(R.string.add_goods_options_extra_price_tip_format, mPresenter.getGoldName())
        } else {
            mRootView.findViewById<EditText>(R.id.et_extral_score).visibility = View.GONE
            mRootView.findViewById<PriceEditText>(R.id.et_extral_price).visibility = View.VISIBLE
        }

        // One listener on the name, however often the popup opens.
        optionNameSubscription?.unsubscribe()
        optionNameSubscription = RxTextView.afterTextChangeEvents(mRootView.findViewById<TextView>(R.id.et_option))
            .subscribe { onOptionNameChanged(it) }
        if (option != null) {
            mRootView.findViewById<CustomEmojiEditText>(R.id.et_option)
                .setText(option.name ?: "")
            // Zero inventory or extra is not written into the fields.
            if (option.inventory > 0) {
                mRootView.findViewById<CustomEmojiEditText>(R.id.et_inventory)
                    .setText(option.inventory.toString())
            }
            if (option.extra > 0) {
                if (isScoreMode()) {
                    mRootView.findViewById<EditText>(R.id.et_extral_score)
                        .setText(option.extra.toString())
                } else {
                    mRootView.findViewById<PriceEditText>(R.id.et_extral_price)
                        .setText(
                            getString(
                                R.string.price_format,
                                ConvertUtils.fen2yuan(option.extra)
                            )
                        )
                }
            }

        }
        mRootView.findViewById<FrameLayout>(R.id.fl_pop).visibility = View.VISIBLE
        if (isEditExisting) {
            mRootView.findViewById<TextView>(R.id.tv_option_delete).visibility = View.VISIBLE
            mRootView.findViewById<TextView>(R.id.tv_option_delete).setOnClickListener {
                onOptionDeleteClick(position, it)
            }
        } else {
            // A new option starts from empty inputs and has no delete button.
            mRootView.findViewById<CustomEmojiEditText>(R.id.et_option).setText("")
            mRootView.findViewById<CustomEmojiEditText>(R.id.et_inventory).setText("")
            mRootView.findViewById<PriceEditText>(R.id.et_extral_price).setText("")
            mRootView.findViewById<EditText>(R.id.et_extral_score).setText("")
            mRootView.findViewById<TextView>(R.id.tv_option_delete).visibility = View.GONE
        }
        mRootView.findViewById<TextView>(R.id.tv_option_save).setOnClickListener {
            onOptionSaveClick(
                isEditExisting,
                position,
                it
            )
        }
    }

    /**
     * Closes the editor, refreshes the list and copies the options into goodsData.
     */
    private fun hideOptionPopup(){
        mRootView.findViewById<FrameLayout>(R.id.fl_pop).visibility = View.GONE
        optionAdapter?.notifyDataSetChanged()
        syncSkuOptions()
    }

    /**
     * Removes the entry at the index captured when the editor opened.
     */
    private fun onOptionDeleteClick(position: Int, view: View) {
        options.removeAt(position)
        hideOptionPopup()
    }

    /**
     * Builds a fresh option from the inputs, with empty inventory and extra counting as 0. Extra
     * is an integer score in score mode and a price converted to fen otherwise. The option
     * replaces the edited entry or is appended.
     */
    private fun onOptionSaveClick(isEditExisting: Boolean, position: Int, view: View) {
        DeviceUtils.hideSoftKeyboard(context, view)
        val optionBean = GoodsOptionBean()
        optionBean.name = mRootView.findViewById<CustomEmojiEditText>(R.id.et_option)
            .text.toString()
        val inventory = mRootView.findViewById<CustomEmojiEditText>(R.id.et_inventory)
            .text.toString()
        optionBean.inventory = if (inventory.isEmpty()) {
            0
        } else {
            inventory.toInt()
        }
        val extraPrice = if (isScoreMode()) mRootView.findViewById<EditText>(R.id.et_extral_score)
            .text.toString() else mRootView.findViewById<PriceEditText>(R.id.et_extral_price)
            .text.toString()

        optionBean.extra = if (extraPrice.isEmpty()) {
            0
        } else {
            if (isScoreMode()) extraPrice.toInt() else ConvertUtils.yuan2fen(extraPrice.toFloat())
        }

        if (isEditExisting) {
            options[position] = optionBean
        } else {
            options.add(optionBean)
        }

        hideOptionPopup()
    }

    /**
     * goodsData.sku is set to the options list itself, not a copy, and goodsData.options is
     * rebuilt as the names in the same order. Options "red" and "blue" give ["red", "blue"].
     */
    private fun syncSkuOptions() {
        goodsData.sku = options
        if (goodsData.sku != null) {
            goodsData.options = arrayListOf()
            goodsData.sku.forEach { goodsData.options.add(it.name) }
        }
    }

    private fun initPhotoSelector() {
        // The selector is built with this fragment as both host and callback; showPhotoSourcePopup
        // builds it again if the field is null.
        photoSelector = DaggerPhotoSelectorImplComponent
            .builder()
            .photoSeletorImplModule(
                PhotoSeletorImplModule(
                    this
                    , this
                    , 0
                )
            )
            .build()
            .photoSelectorImpl()
    }

    /**
     * Sets up the four-column photo grid. The add tile is put in before the adapter is created, so
     * the grid opens showing it.
     */
    private fun initPhotoList() {
        photoLayoutManager = GridLayoutManager(context, PHOTO_SPAN_COUNT)
        mRootView.findViewById<NoPullRecycleView>(R.id.rv_photo_list).layoutManager =
            photoLayoutManager
        mRootView.findViewById<NoPullRecycleView>(R.id.rv_photo_list).visibility = View.VISIBLE
        val spaceWidth =
            resources.getDimensionPixelOffset(R.dimen.spacing_small)
        mRootView.findViewById<NoPullRecycleView>(R.id.rv_photo_list).addItemDecoration(
            GridDecoration(spaceWidth, spaceWidth)
        )
        addPlaceHolder()
        // Width passed to the adapter: window width minus both large margins minus the three gaps
        // between four columns. With a 1080 px window, 30 px margins and 10 px gaps, 1080 - 60 -
        // 30 = 990.
        val itemW =
            UIUtils.getWindowWidth(context!!) - resources.getDimensionPixelSize(R.dimen.spacing_large) * 2 - spaceWidth * (PHOTO_SPAN_COUNT - 1)
        photoAdapter = PhotoListAdapter(
            itemW,
            this,
            context,
            selectedPhotos
        )
        mRootView.findViewById<NoPullRecycleView>(R.id.rv_photo_list).adapter = photoAdapter
    }

    private fun initCategoryList() {
        // Category grid of three columns that allows a single choice.
        categoryAdapter = ChooseCategoriesAdapter(
            context!!,
            categories
        )
        mRootView.findViewById<RecyclerView>(
            R.id.rv_goods_classify
        ).adapter = categoryAdapter
        mRootView.findViewById<RecyclerView>(R.id.rv_goods_classify).layoutManager =
            createCategoryLayoutManager()
        mRootView.findViewById<RecyclerView>(R.id.rv_goods_classify)
            .addItemDecoration(createCircleGridDecoration())

        categoryAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Choosing an unchosen category marks it and stores its id. It unmarks the
                // previous one when that index is in range and records the new index. Tapping the
                // chosen one changes nothing.
                if (!categories[position].isChoosed) {
                    categories[position].isChoosed = true
                    goodsData.category_id = categories[position].id!!.toInt()
                    if (selectedCategoryIndex in 0 until categories.size)
                        categories[selectedCategoryIndex].isChoosed = false
                    selectedCategoryIndex = position
                    categoryAdapter!!.notifyDataSetChanged()
                }
                refreshSubmitState()
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }

        })
    }

    private fun initOptionList() {
        // Option list backed by options, the same list syncSkuOptions hands to goodsData.sku.
        optionAdapter = GoodsOptionAdapter(
            context!!, options
        )
        mRootView.findViewById<RecyclerView>(
            R.id.rv_goods_options
        ).layoutManager = LinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(
            R.id.rv_goods_options
        ).adapter = optionAdapter
        optionAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                // Tapping an option opens the editor for it at that index.
                showOptionPopup(options[position], position)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }

        })
    }

    /**
     * 添加选图占位符
     */
    internal fun addPlaceHolder() {
        // The add tile is an ImageBean with neither imgUrl nor url. One is appended only under
        // MAX_PHOTOS entries; callers either clear the list first or check allPhotosFilled, so no
        // second tile is added.
        if (selectedPhotos.size < MAX_PHOTOS) {
            val placeHolder = ImageBean()
            selectedPhotos.add(placeHolder)
        }
    }

    private fun showMerchantTip(){
        // The tip is shown only while the merchant is unverified, and only once at a time.
        if(!merchantVerified) {
            dismissPop(merchantTipPopup)
            merchantTipPopup = MerchantInfoTipPopWindow.builder()
                .OnMerchantInfoTipButtonClicklisenler(this)
                .with(mActivity)
                .isFocus(false)
                .isOutsideTouch(false)
                .animationStyle(R.style.style_actionPopupAnimation)
                .backgroundAlpha(0.8f)
                .build()
            merchantTipPopup?.show()
        }
    }

    /**
     * Edit mode depends only on whether goods came in through the arguments.
     */
    private fun isEdit() = null != editingGoods

    private fun onPhotoPickClick() {
        photoSourcePopup?.hide()
        openPhotoSelector()
    }

    private fun onVideoPickClick() {
        photoSourcePopup?.hide()
        // Both camera and microphone permissions are requested; the result is true only when all
        // are granted.
        mRxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
            .subscribe { onCameraPermissionResult(it) }
    }

    private fun onCameraPermissionResult(it: Boolean) {
        if (it) {
            // The page's simple class name is passed to the video page as a tag for this page's
            // request.
            VideoSelectActivity.startVideoSelect(
                mActivity,
                false,
                true,
                SendGoodsFragment::class.java.simpleName
            )
        } else {
            showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_permisssion))
        }
    }

    private fun onPhotoSourceCancel() {
        photoSourcePopup?.hide()
    }

    /**
     * Opens a preview for a grid entry. Network entries, those with a url, are not previewed. For
     * an image, the viewer gets only the local images, each with an animation rect. For a video,
     * the cover page gets its local path.
     */
    internal fun previewPhoto(photo: ImageBean, picIndex: Int) {

        if (!TextUtils.isEmpty(photo.url)) return

        if (!photo.isVideo) {

            val photos = ArrayList<Photo>()
            val imageBean = ArrayList<ImageBean>()
            for (i in selectedPhotos.indices) {
                if (!TextUtils.isEmpty(selectedPhotos[i].imgUrl) && !selectedPhotos[i].isVideo) {
                    photos.add(ImageBean.imageBean2Photo(selectedPhotos[i]))
                    imageBean.add(selectedPhotos[i])
                }
            }
            // 查找出第一张和最后一张可见的图片,即可拿到动画需要的位置信息
            val itemRects = ArrayList<AnimationRectBean>()
            for (i in photos.indices) {
                // Images whose index falls outside the grid's visible range get an empty rect. The
                // others are measured from the grid child at that offset from the first visible
                // position.
                if (i < photoLayoutManager!!.findFirstVisibleItemPosition() || i > photoLayoutManager!!.findLastVisibleItemPosition())
                    itemRects.add(AnimationRectBean())
                else {
                    itemRects.add(
                        AnimationRectBean.buildFromImageView(
                            photoLayoutManager!!
                                .getChildAt(i - photoLayoutManager!!.findFirstVisibleItemPosition())
                                ?.findViewById<ImageView>(
                                    R.id.iv_dynamic_img
                                )
                        )
                    )
                }
            }
            // picIndex counts the video and network photos, but the photos list holds only local
            // images, which follow them. With a video, 2 network photos and picIndex 4, pos is 4 -
            // 2 - 1 = 1. A network video counts once, as the video.
            var pos = picIndex
            if (hasVideo()) {
                pos = if (null != goodsData.netPhotos) {
                    picIndex - countNetPhotos() - 1
                } else {
                    picIndex - 1
                }
            } else {
                if (null != goodsData.netPhotos) {
                    pos = picIndex - countNetPhotos()
                }
            }
            photoSnapshot = ArrayList(selectedPhotos)
            PhotoViewActivity.startPhotoView(
                mActivity,
                photos,
                photos,
                itemRects,
                getRemainingPhotoCount(),
                pos
            )

        } else {
            val photos = ArrayList<String>()
            photos.add(photo.imgUrl)
            CoverActivity.startCoverActivity(mActivity, photos, true, false, false)
        }
    }

    /**
     * Builds the photo selector again if needed, then shows the image-or-video popup, which is
     * built once and reused.
     */
    internal fun showPhotoSourcePopup() {
        if (photoSelector == null) {
            photoSelector = DaggerPhotoSelectorImplComponent
                .builder()
                .photoSeletorImplModule(
                    PhotoSeletorImplModule(
                        this
                        , this
                        , 0
                    )
                )
                .build()
                .photoSelectorImpl()
        }
        if (photoSourcePopup != null) {
            photoSourcePopup?.show()
            return
        }
        photoSourcePopup = ActionPopupWindow.builder()
            .with(mActivity)
            .item1Str(getString(R.string.send_image_dynamic))
            .item2Str(getString(R.string.send_vidoe))
            .bottomStr(getString(R.string.cancel))
            .item1ClickListener { onPhotoPickClick() }
            .item2ClickListener { onVideoPickClick() }
            .bottomClickListener { onPhotoSourceCancel() }
            .build()
        photoSourcePopup?.show()

    }

    /**
     * 是否存在视频
     */
    internal fun hasVideo(): Boolean {
        // True when any entry, local or network, is a video.
        for (i in selectedPhotos.indices) {
            if (selectedPhotos[i].isVideo) {
                return true
            }
        }
        return false
    }
    /**
     * 统计网络图片数量
     */
    private fun countNetPhotos(): Int {
        // Network photos are entries with a url. A network video also has one and is skipped here,
        // since getRemainingPhotoCount counts it through hasVideo.
        var photoCount = 0
        for (i in selectedPhotos.indices) {
            if (selectedPhotos[i].url != null && !selectedPhotos[i].isVideo) {
                ++photoCount
            }
        }
        return photoCount
    }

    /**
     * Turns the goods' server media into grid entries in their stored order. An item with a video
     * becomes a video entry whose cover is the item's image url. An item with only an image
     * becomes a photo entry with its size and type. Items with neither are skipped.
     */
    private fun loadNetPhotos() {
        if (null != goodsData.netPhotos) {
            for (media in goodsData.netPhotos) {
                if (null != media.video) {
                    val imageBean = ImageBean()
                    imageBean.url = media.video.url
                    imageBean.cover = media.image.url
                    imageBean.imgMimeType = media.video.imgMimeType
                    imageBean.isVideo = true
                    selectedPhotos.add(imageBean)
                } else if (null != media.image) {
                    val imageBean = ImageBean()
                    imageBean.url = media.image.url
                    imageBean.imgMimeType = media.image.imgMimeType
                    imageBean.width = media.image.width
                    imageBean.height = media.image.height
                    selectedPhotos.add(imageBean)
                }
            }
        }
    }

    /**
     * Validates and stores the buy tips, with empty tips stored as null. It applies the minimum
     * score check under the "both" policy and then the VIP price check. Only then does it open the
     * detail page with goodsData, the grid list and the content images. Each failed check shows a
     * message and keeps the user on this page.
     */
    private fun goToGoodsDetail() {
        if (!validateGoods()) return
        val buyTips =
            mRootView.findViewById<CustomEmojiEditText>(R.id.et_goods_buy_tips).text.toString()
        goodsData.buying_read = if (buyTips.isEmpty()) null else buyTips

        if (TSUerPerMissonUtil.getInstance().goodsPricePolicy == "both") {
            // This runs only under the "both" policy. The minimum comes from the price, the
            // entered score must reach it, and the message shows one more than that minimum.
            val price = if (null != goodsData.price) goodsData.price.toInt() else 0
            val minScore =
                TSUerPerMissonUtil.getInstance().getPublishGoodsMinScore(price)
            // With a minimum of 9, a score of 8 stops here and 9 passes.
            if ((goodsData.score ?: 0) < minScore) {
                showSnackWarningMessage(
                    context!!.getString(
                        R.string.kownledge_publish_min_score,
                        mPresenter.getGoldName(),
                        minScore.toInt() + 1
                    )
                )
                return
            }
        }
        // For member goods, a VIP level price above the market price blocks going to the detail
        // page; a cleared market price counts as 0.
        val lowPriceTip =
            goodsData.type == "member" && null != goodsData.extra.low &&
                    goodsData.extra.low.toInt() > (goodsData.market_price ?: 0)
        val middlePriceTip =
            goodsData.type == "member" && null != goodsData.extra.middle &&
                    goodsData.extra.middle.toInt() > (goodsData.market_price ?: 0)

        // With a market price of 1000 fen, either level price at 1200 blocks, and at 1000 it
        // passes.
        if (lowPriceTip || middlePriceTip) {
            showSnackWarningMessage(context!!.getString(R.string.member_price_low_market_price))
        } else {
            EditGoodsDetailActivity.goDetailPage(
                context!!,
                goodsData,
                selectedPhotos,
                contentPhotos
            )
        }
    }

    /**
     * Starts a normal image pick. It clears cover mode and passes the current local images as
     * preselection along with the free slot count. It records this page's class name so that
     * sendDynamicPhotFirstOpenSendDynamicPage accepts the result.
     */
    internal fun openPhotoSelector() {
        coverPicking = false
        val imageList = ArrayList<Photo>()
        for (i in selectedPhotos.indices) {
            if (!TextUtils.isEmpty(selectedPhotos[i].imgUrl) && !selectedPhotos[i].isVideo) {
                imageList.add(ImageBean.imageBean2Photo(selectedPhotos[i]))
            }
        }
        PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = SendGoodsFragment::class.java.simpleName
        photoSelector!!.getPhotoListFromSelector(getRemainingPhotoCount(), imageList)
    }

    /**
     * Checks the required fields in the order title, photos, category, then price and/or score
     * depending on the price policy. The first one missing shows its message and makes the method
     * return false. A policy outside the three known values returns false with no message.
     */
    private fun validateGoods():Boolean{

        // One entry or fewer means only the add tile is there; in edit mode the goods' network
        // media then decide.
        var photoEmpty = selectedPhotos.isEmpty() || selectedPhotos.size <= 1
        if (photoEmpty && isEdit()) {
            photoEmpty = null == goodsData.netPhotos || goodsData.netPhotos.isEmpty()
        }
        val titleEmpty = TextUtils.isEmpty(goodsData.title)
        val priceEmpty = null == goodsData.price
        val scoreEmpty = null == goodsData.score
        val marketPriceEmpty = null == goodsData.market_price
        // A null or 0 category id counts as no category.
        val categoryEmpty = 0 == (goodsData.category_id ?: 0)

        when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
            "both" -> {
                when {
                    titleEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                    photoEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                    categoryEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                    priceEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_price))
                    scoreEmpty -> showSnackErrorMessage(
                        getString(
                            R.string.goods_tip_pz_input_goods_score_format,
                            mPresenter.getGoldName()
                        )
                    )
                    else -> return true
                }
            }
            "price" -> {
                when {
                    titleEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                    photoEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                    categoryEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                    priceEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_price))
                    else -> return true
                }
            }
            "score" -> {
                when {
                    titleEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                    photoEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                    categoryEmpty -> showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                    scoreEmpty -> showSnackErrorMessage(
                        getString(
                            R.string.goods_tip_pz_input_goods_score_format,
                            mPresenter.getGoldName()
                        )
                    )
                    else -> return true
                }
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the host that back is handled, so the exit check runs instead of
        // the page closing.
        confirmExit()
        return true
    }

    override fun onDestroyView() {
        // The merchant tip is dismissed before the view goes away.
        dismissPop(merchantTipPopup)
        super.onDestroyView()
    }

    override fun showToolbar() = false

    override fun showToolBarDivider() = false

    override fun setUseStatusView() = false

    override fun setUseSatusbar() = true

    override fun setUseShadowView() = true

    override fun useEventBus() = true

    override fun onLeftClicke() {
        // Dismisses the merchant tip and closes the page.
        merchantTipPopup?.dismiss()
        mActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        // While the merchant is unverified, the status is checked again on each resume without
        // going on to the detail page, so the tip follows any change made on other pages.
        if(!merchantVerified){
            checkMerchantInfo()
        }
    }

    override fun onRightClicke() {
        // Opens the user info page.
        startActivity(Intent(mActivity, UserInfoActivity::class.java))
    }

    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent?) {
        // A photo selector result delivered over the event bus is forwarded only when this page
        // made the last request, as recorded in openPhotoSelector, so other pages' picks are
        // ignored.
        if (photoSelector!= null && SendGoodsFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            photoSelector!!.onActivityResult(
                1000,
                Activity.RESULT_OK, data
            )
        }
    }

    /**
     * Turns every run of digits in the text into a colored, non-underlined link that calls the
     * listener; empty text gives no links. A summary with 3 and 7 in it gets links on both
     * numbers.
     */
    private fun buildNumberLinks(
        tvBuyLimit: String,
        listener: Link.OnClickListener
    ): List<Link> {
        val links: MutableList<Link> = ArrayList()
        if (TextUtils.isEmpty(tvBuyLimit)) return links
        val numberPattern: Pattern = Pattern.compile("\\d+")

        links.add(
            Link(numberPattern)
                .setTextColor(ContextCompat.getColor(mActivity, R.color.important_for_content))
                .setOnClickListener(listener)
                .setUnderlined(false)
        )

        return links
    }

    /**
     * Returns false only when there are fewer than MAX_PHOTOS entries and one of them has neither
     * imgUrl nor url, that is, when the add tile is present. [photo, tile] gives false, [photo,
     * photo] gives true, and any four entries give true.
     */
    internal fun allPhotosFilled(): Boolean {
        val size = selectedPhotos.size
        if (size < MAX_PHOTOS) {
            for (item in selectedPhotos) {
                if (item.imgUrl.isNullOrEmpty()) {
                    if (item.url.isNullOrEmpty()) {
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun createCircleGridDecoration(): RecyclerView.ItemDecoration {

        // Spacing for the category grid, 8 dp and 16 dp.
        return CircleGridDecoration(
            ConvertUtils.dp2px(
                mActivity,
                8f
            ), ConvertUtils.dp2px(mActivity, 16f), false
        )
    }

    private fun createCategoryLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(
            mActivity,
            3
        )
    }

    /**
     * A chosen tag gets the chosen background and the theme color; an unchosen one gets the plain
     * background and the other color.
     */
    private fun styleGoodsTypeTag(typeView: TextView, selected: Boolean) {
        typeView.setBackgroundResource(if (selected) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
        typeView.setTextColor(
            ContextCompat.getColor(context!!, if (selected) R.color.themeColor else R.color.colorW3)
        )
    }

    private fun onTitleChanged(s: CharSequence?){
        if (!TextUtils.isEmpty(s)) {
            // 去除首尾空白字符. An all-blank title becomes "" rather than null.
            goodsData.title = s.toString().trim { it <= ' ' }
        } else {
            goodsData.title = null
        }

        refreshSubmitState()
    }

    /**
     * Shows stored VIP level prices in yuan. Setting the text fires their listeners, which store
     * the same value back.
     */
    private fun refreshVipPriceFields(){
        if(null != goodsData.extra.low){
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_low_price).setText(
                ConvertUtils.fen2yuan(goodsData.extra.low.toInt()).toString())
        }
        if(null != goodsData.extra.middle){
            mRootView.findViewById<PriceEditText>(R.id.et_member_goods_middle_price)
                .setText(ConvertUtils.fen2yuan(goodsData.extra.middle.toInt()).toString())
        }
    }

    /**
     * The market price in fen is the price plus the score as converted by the presenter. With only
     * a score it is the converted score, and with neither the stored value stays. The result is
     * written into the market price input, whose listener stores it again. A price of 500 fen and
     * a score the presenter converts to 200 fen give 700.
     */
    private fun refreshMarketPrice(){
        // Returns early while no presenter is attached.
        if(mPresenter == null) return
        if(null == goodsData.price){
            if(null != goodsData.score){
                goodsData.market_price = mPresenter.currency2Fen(goodsData.score.toInt())
            }
        }else{
            goodsData.market_price = goodsData.price
            if(null != goodsData.score){
                goodsData.market_price += mPresenter.currency2Fen(goodsData.score.toInt())
            }
        }
        if(null != goodsData.market_price){
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price).setText(
                getString(
                    R.string.price_format,
                    ConvertUtils.fen2yuan(goodsData.market_price.toInt())
                )
            )
        }else{
            mRootView.findViewById<PriceEditText>(R.id.et_goods_origin_price).setText("")
        }

    }

    /**
     * Shows only the inputs the price policy allows. "price" hides the score input, "score" hides
     * the price input, and under "both" the combined tip appears in score mode.
     */
    private fun refreshPricePolicyViews(){
        when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
            "both" -> {
                mRootView.findViewById<TextView>(R.id.tv_goods_change_tip).visibility =
                    if (isScoreMode()) View.VISIBLE else View.GONE
                mRootView.findViewById<TextView>(R.id.tv_goods_change_tip)
                    .text = getString(R.string.priceaddgold_format, mPresenter.getGoldName())
            }
            "price" -> {
                mRootView.findViewById<TextView>(R.id.tv_goods_change_tip).visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.tv_add).visibility = View.GONE
                mRootView.findViewById<EditText>(R.id.et_goods_gold).visibility = View.GONE
            }
            "score" -> {
                mRootView.findViewById<TextView>(R.id.tv_goods_change_tip).visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.tv_add).visibility = View.GONE
                mRootView.findViewById<PriceEditText>(R.id.et_goods_price).visibility = View.GONE
            }
        }
    }

    private fun refreshBrandView(){
        // Mirrors brand into goodsData: no brand means id 0 and an empty label.
        if (null == brand) {
            goodsData.brand_id = 0
            mRootView.findViewById<CombinationButton>(R.id.bt_brand).setRightText("")
        } else {
            goodsData.brand_id = brand!!.id
            mRootView.findViewById<CombinationButton>(R.id.bt_brand).setRightText(brand!!.name)
        }
    }

    private fun setFreightText(value:Float){
        // The float is written as Kotlin prints it, so 0f shows "0.0"; the freight listener then
        // parses it back.
        mRootView.findViewById<PriceEditText>(R.id.et_goods_frienght_price)
            .setText("${value}")
    }

    private fun checkMerchantInfo(tronLightTip:Boolean = false){
        // Passes the flag to the presenter; the Next button sends true, and checkMerchantSuccess
        // may then continue to the detail page.
        mPresenter.checkMerchantInfo(tronLightTip)
    }

    private fun refreshFreightView(){
        // The free tag looks chosen exactly when freight is 0.
        val isFreeFreight = goodsData.freight == 0

        mRootView.findViewById<TextView>(R.id.tv_free_frienght)
            .setBackgroundResource(if (isFreeFreight) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
        mRootView.findViewById<TextView>(R.id.tv_free_frienght)
            .setTextColor(ContextCompat.getColor(context!!, if (isFreeFreight) R.color.themeColor else R.color.colorW3))
    }

    private fun refreshSubmitState() {
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_send_goods
    }

    override fun setUseCenterLoading() = false

    override fun usePermisson() = true
}
