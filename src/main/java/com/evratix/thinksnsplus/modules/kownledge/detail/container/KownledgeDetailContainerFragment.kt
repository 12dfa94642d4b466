/*
 * In initView the fragment reads the bean from its arguments, shows its title and subtitle, and
 * opens a pay popup when the buy button is tapped. The popup's pay click calls the presenter's
 * payKownledge. After a successful purchase the presenter calls paySuccess, which stores the
 * returned bean and hides the buy button.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container

import android.view.View
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.widget.popwindow.KownlegePayPopView
import com.lxj.xpopup.XPopup

/**
 * A piece of knowledge: its title and subtitle, and buying it through the pay popup.
 */
class KownledgeDetailContainerFragment : TSFragment<KownledgeDetailContanerContract.Presenter>(), KownledgeDetailContanerContract.View {

    /**
     * Set in initView; any use before that throws.
     */
    private lateinit var mKownledgeBean: KownledgeBean

    override fun getBodyLayoutId() = R.layout.fragment_kownledge_detail

    override fun showToolbar() = false

    override fun initView(rootView: View) {
        // Throws if the arguments are missing or the value is not a KownledgeBean. The activity
        // copies its intent extras into these arguments.
        mKownledgeBean = requireArguments().getSerializable(KownledgeDetailContainerActivity.BUNDLE_KOWNLEDGE) as KownledgeBean
        rootView.findViewById<TextView>(R.id.tv_title).text = mKownledgeBean.title
        rootView.findViewById<TextView>(R.id.tv_des).text = mKownledgeBean.subtitle
        rootView.findViewById<View>(R.id.tv_kown_buy).setOnClickListener {
            // The popup gets both the pay callback and the presenter itself.
            val pop = XPopup.Builder(mActivity).asCustom(KownlegePayPopView(mActivity, mKownledgeBean, object : KownlegePayPopView.OnPayClickLisenler {
                override fun onPayClicked() = mPresenter.payKownledge(mKownledgeBean)
            }, mPresenter))
            pop.show()
        }
    }

    override fun paySuccess(kownledgeBean: KownledgeBean) {
        // Keeps the bean the server returned in place of the one that was bought.
        mKownledgeBean = kownledgeBean
        // Once the item is bought the button is gone, so it cannot be bought a second time from
        // this screen.
        requireView().findViewById<View>(R.id.tv_kown_buy).visibility = View.GONE
    }
}
