/*
 * Shows the server's brands and returns one to the activity that started the list. onCreate
 * injects the presenter, the base fragment handles paging, and choose sets the result and closes
 * the screen.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import javax.inject.Inject

/**
 * The server's brands; the one tapped comes back in "bundle_edit_goods_brand_data", none with the
 * tool bar's right text.
 */
class GoodsBrandListFragment : TSListFragment<GoodsBrandListContract.Presenter, BrandBean>(), GoodsBrandListContract.View {

    @Inject
    lateinit var mGoodsBrandListPresenter: GoodsBrandListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds a fresh component each time the fragment is created, with this fragment as the
        // presenter's view.
        DaggerGoodsBrandListPresenterComponent.builder()
                .goodsBrandListPresenterModule(GoodsBrandListPresenterModule(this))
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .inject(this)
    }

    override fun setCenterTitle(): String = getString(R.string.goods_brand)

    override fun setRightTitle(): String = getString(R.string.goods_brand_none)

    /**
     * The right title stands for no brand and returns null.
     */
    override fun setRightClick() = choose(null)

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // The adapter wraps mListDatas itself, so the rows loaded into that list are the ones
        // shown.
        val adapter = object : CommonAdapter<BrandBean>(context, R.layout.item_kownledge, mListDatas) {
            override fun convert(holder: ViewHolder, brand: BrandBean, position: Int) {
                holder.setText(R.id.tv_title, brand.name)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = choose(mListDatas[position])

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        return adapter
    }

    private fun choose(brand: BrandBean?) {
        // The result is always RESULT_OK, even for no brand; the caller tells the two apart by a
        // null extra.
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra(GoodsBrandListActivity.BUNDLE_BRAND, brand as android.os.Parcelable?))
        mActivity.finish()
    }
}
