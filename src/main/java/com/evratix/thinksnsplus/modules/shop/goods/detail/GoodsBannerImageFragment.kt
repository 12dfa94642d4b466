/*
 * Shows a goods item's images in a swipeable banner and opens a full-screen image viewer when a
 * page is tapped. newInstance stores the GoodsBean in the arguments under bundleKeyGoods. initData
 * reads the bean back and configures the banner through setupBanner. It then fills the banner with
 * the URL of each media entry that has an image and no video, paired with the goods title. A tap
 * calls showImageViewer, which rebuilds the image list from the same bean and keeps the banner's
 * page in step with the viewer's page.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.image_list.ImageListPopBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.BannerImageLoaderUtil
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.widget.popwindow.TSShowImageListPop
import kotlinx.android.synthetic.main.fragment_goods_banner.*

class GoodsBannerImageFragment : TSFragment<IBasePresenter>() {
    // Media list read by initData; it starts empty and stays empty when the bean or its photo list
    // is null, so the banner then gets no pages.
    private var photos: List<GoodsBean.MediaBean> = ArrayList<GoodsBean.MediaBean>()
    // Set only in initData from the arguments; showImageViewer dereferences it with !!, so it
    // relies on initData having run first.
    private var goodsBean: GoodsBean? = null
    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_banner
    }

    override fun setUseSatusbar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun setLeftImg(): Int {
        return 0
    }

    override fun initView(rootView: View) {}
    // Configures the banner with empty image and title lists and with looping and autoplay off,
    // then starts it; the real content arrives later through update() in initData. The click
    // listener passes the tapped page position on to showImageViewer.
    private fun setupBanner() {
        item_banner.setDelayTime(4000)
        item_banner.setImageLoader(BannerImageLoaderUtil())
        item_banner.setImages(ArrayList<String>())
        item_banner.isNeedLoop(false)
        item_banner.isDownStopAutoPlay(false)
        item_banner.isNeedDownStopUpAutoPlay(false)
        item_banner.isAutoPlay(false)
        item_banner.setBannerTitles(ArrayList<String>())
        item_banner.setIndicatorGravity(6)
        item_banner.setBannerStyle(6)
        // 设置指示器文字大小
        item_banner.setTitleTextSize(item_banner.resources.getDimensionPixelSize(R.dimen.size_content))
        item_banner.start()
        item_banner.setOnBannerListener { position: Int -> showImageViewer(position) }
    }

    // Touches item_banner, so it needs the view to exist; when arguments are null, the banner is
    // never set up.
    override fun initData() {
        if (arguments != null) {
            // 2. 从 arguments 获取数据
            goodsBean = arguments!!.getParcelable(
                bundleKeyGoods
            )
            if (goodsBean != null && goodsBean!!.getPhotos() != null) {
                photos = goodsBean!!.getPhotos()
            }

            //初始化 banner
            setupBanner()

            //设置 banner 图片地址
            val bannerImageUrl = ArrayList<String>()
            val bannerImageTitle = ArrayList<String>()
            // Entries with a video or without an image are skipped, so the URL list and the title
            // list grow together and keep the same length.
            for (mediaBean in photos) { //只显示图片，跳过视频
                if (mediaBean.getImage() != null && mediaBean.getVideo() == null) {
                    bannerImageUrl.add((mediaBean.getImage().getUrl()))
                    bannerImageTitle.add(goodsBean!!.getTitle())
                }
            }
            // The limit is one less than the page count, so with 3 images it is 2, and no page is
            // dropped from the ViewPager while swiping.
            item_banner.setOffscreenPageLimit(bannerImageUrl.size - 1)
            item_banner.update(bannerImageUrl, bannerImageTitle)
        }
    }

    /**
     * 显示商品图片的大图浏览
     *
     * @param position banner 点击的位置
     */
    private fun showImageViewer(position: Int) {
        //将商品图片转为 图片viewer 的数据
        val srcImageList = ArrayList<ImageListPopBean>()
        for (mediaBean in goodsBean!!.getPhotos()) { //只显示图片，跳过视频
            if (mediaBean.getVideo() == null && mediaBean.getImage() != null) {
                val url: String
                // Falls back to getImgUrl when getUrl is null or empty, because TextUtils.isEmpty
                // treats both cases as empty.
                url = if (TextUtils.isEmpty(mediaBean.getImage().getUrl())) {
                    mediaBean.getImage().getImgUrl()
                } else {
                    mediaBean.getImage().getUrl()
                }
                val uri = mediaBean.getImage().getUri()
                val glideUrl = mediaBean.getImage().getGlideUrl()
                // isLongImage takes height before width, while isBigLargeImage below takes width
                // before height.
                val isLongImage = ImageUtils.isLongImage(
                    mediaBean.getImage().getHeight(),
                    mediaBean.getImage().getWidth()
                )
                val isGif = ImageUtils.imageIsGif(mediaBean.getImage().getImgMimeType())
                val isLargeImage = ImageUtils.isBigLargeImage(
                    mediaBean.getImage().getWidth(),
                    mediaBean.getImage().getHeight()
                )
                srcImageList.add(
                    ImageListPopBean(
                        url,
                        uri,
                        glideUrl,
                        isLongImage,
                        isGif,
                        isLargeImage
                    )
                )
            }
        }
        val currentListSize = goodsBean!!.getPhotos().size
        // Maps the tapped position to a ViewPager child index, e.g. position 4 with 3 photos gives
        // child 1. That child is cast to ImageView and passed to the viewer as its source view.
        val mSourcePosition: Int = position % currentListSize
        val mSrcView = item_banner.getViewPager().getChildAt(
            mSourcePosition
        ) as ImageView
        // Opens the viewer at the tapped position. The callback gets the viewer's current index,
        // moves the banner to the matching page without animation, and hands that page's ImageView
        // back to the popup as its new source view.
        TSShowImageListPop.Companion.showLargeImageList(
            context!!, srcImageList, mSrcView, position
        ) { popupView: ImageViewerPopupView, curNum: Int ->
            val mCurPosition = curNum % goodsBean!!.getPhotos().size
            item_banner.getViewPager().setCurrentItem(mCurPosition, false)
            popupView.updateSrcView(
                item_banner.getViewPager().getChildAt(
                    mCurPosition
                ) as ImageView
            )
        }
    }

    companion object {
        /**
         * newInstance and initData must both use this key to store and read the bean.
         */
        const val bundleKeyGoods = "bundle_data_goods"
        /**
         * Puts the bean into the arguments bundle, so initData can read it both after creation and
         * after the system recreates the fragment.
         */
        fun newInstance(goodsBean: GoodsBean): GoodsBannerImageFragment {
            val fragment = GoodsBannerImageFragment()
            val args = Bundle()
            args.putParcelable(
                bundleKeyGoods,
                goodsBean
            )
            fragment.setArguments(args)
            return fragment
        }
    }
}
