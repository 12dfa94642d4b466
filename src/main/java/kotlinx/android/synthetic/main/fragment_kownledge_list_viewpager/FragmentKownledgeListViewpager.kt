/*
 * The views of layout fragment_kownledge_list_viewpager as a fragment's properties, as the
 * Kotlin Android Extensions made them; written by hand, as that plugin is gone from Kotlin 2.
 */
package kotlinx.android.synthetic.main.fragment_kownledge_list_viewpager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

/**
 * Every property runs findViewById on the fragment's current view at each read, so hold one in a
 * local when using it many times. All of them throw IllegalStateException when the fragment has no
 * view.
 */
val Fragment.iv_delete: ImageView get() = requireView().findViewById(R.id.iv_delete)
val Fragment.iv_pub_kown: ImageView get() = requireView().findViewById(R.id.iv_pub_kown)
val Fragment.tv_goods_conainer_toolbar_center: TextView get() = requireView().findViewById(R.id.tv_goods_conainer_toolbar_center)
/**
 * The toolbar buttons and the search cancel are typed as View, so text or image calls need a cast.
 */
val Fragment.tv_goods_conainer_toolbar_left: View get() = requireView().findViewById(R.id.tv_goods_conainer_toolbar_left)
val Fragment.fragment_goods_search_cancle: View get() = requireView().findViewById(R.id.fragment_goods_search_cancle)
val Fragment.tv_goods_conainer_toolbar_right: View get() = requireView().findViewById(R.id.tv_goods_conainer_toolbar_right)
val Fragment.tv_goods_conainer_toolbar_right_text: View get() = requireView().findViewById(R.id.tv_goods_conainer_toolbar_right_text)
