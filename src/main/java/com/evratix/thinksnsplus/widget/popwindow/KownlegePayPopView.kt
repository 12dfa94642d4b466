/*
 * Bottom popup that shows a knowledge item's cover, title, subtitle and price, then tells the
 * logged-in user whether their balance covers that price. initPopupContent fills every view once,
 * using the bean passed in, the gold currency name from SystemRepository and the current user's
 * balance. The presenter only converts a shortfall for display. The close icon dismisses the
 * popup, and the buy button forwards to the optional pay listener.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding.view.RxView
import com.lxj.xpopup.core.BottomPopupView
import com.evratix.baseproject.widget.imageview.FilterImageView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.kownledge.detail.container.KownledgeDetailContanerContract
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import java.util.concurrent.TimeUnit

class KownlegePayPopView(context: Context, val mKownledgeBean: KownledgeBean, val payClickListener: OnPayClickLisenler? = null, var mPresenter: KownledgeDetailContanerContract.Presenter) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_kownledge_pay
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { this.dismiss() }
        ImageUtils.loadImageDefault(findViewById<FilterImageView>(R.id.iv_cover), mKownledgeBean.getCover()?.url)
        findViewById<TextView>(R.id.tv_title).text = mKownledgeBean.getTitle()
        findViewById<TextView>(R.id.tv_des).text = mKownledgeBean.getSubtitle()
        val currencyName = SystemRepository.getGoldName(context)
        // The balance is read when the popup content is set up, so it is not refreshed while the
        // popup stays open.
        val userCurrency = AppApplication.getmCurrentLoginAuth().getUser().getCurrency().getSum()
        findViewById<TextView>(R.id.tv_kown_price).text = ShopUtils.convertDisplayPriceWithColorForKownledge(context.applicationContext,
                mKownledgeBean.score, currencyName, R.color.colorShopMoney, R.color.colorW1)
        // A price of zero or less hides the tip line, and the balance is never compared in that
        // case.
        if (mKownledgeBean.score > 0L) {
            findViewById<TextView>(R.id.tv_kown_tips).visibility = View.VISIBLE
            // The non-null assertion throws if the balance sum is null. For example, a price of
            // 120 against a balance of 100 passes 20 to currency2Fen, and the converted shortfall
            // is shown with the currency name and the balance.
            if (mKownledgeBean.score > userCurrency!!) {
                findViewById<TextView>(R.id.tv_kown_tips).text =
                        context.getString(R.string.kown_pay_score_not_enough, currencyName,
                                userCurrency, ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(mKownledgeBean.score - userCurrency)))

            } else {
                findViewById<TextView>(R.id.tv_kown_tips).text = context.getString(R.string.kown_pay_score_enough, currencyName, userCurrency)
            }
        } else {
            findViewById<TextView>(R.id.tv_kown_tips).visibility = View.GONE
        }

        // throttleFirst keeps only the first tap in each 300 ms window, so a quick double tap
        // sends a single onPayClicked. With no listener, the tap does nothing.
        RxView.clicks(findViewById<TextView>(R.id.tv_kown_buy)).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { payClickListener?.onPayClicked() }
    }

    interface OnPayClickLisenler {
        fun onPayClicked()
    }
}
