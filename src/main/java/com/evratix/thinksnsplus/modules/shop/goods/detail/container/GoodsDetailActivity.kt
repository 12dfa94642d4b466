/*
 * Picks the banner fragment for the goods passed in the intent, and lets the video banner handle
 * the back key before the activity does.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerImageFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerVideoFragment

/**
 * The screen of the goods in [BUNDLE_GOODS]: its video banner when its first media is a video,
 * else its image banner.
 */
class GoodsDetailActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment {
        // Requires goods in the intent; a missing or null extra throws here.
        val goods = intent.getParcelableExtra<GoodsBean>(BUNDLE_GOODS)!!
        // Only the first photo decides. Goods whose first media has a video get the video banner,
        // and goods with no photos get the image banner.
        return if (goods.photos?.firstOrNull()?.video != null) GoodsBannerVideoFragment.newInstance(goods)
        else GoodsBannerImageFragment.newInstance(goods)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_fragment_container)
        // When the video banner returns true, the press stops here; otherwise the activity handles
        // it normally.
        if (fragment is GoodsBannerVideoFragment && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val BUNDLE_GOODS = "bundle_goods"

        @JvmStatic
        fun start(context: Context, goodsBean: GoodsBean?) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra(BUNDLE_GOODS, goodsBean as android.os.Parcelable?))
        }
    }
}
