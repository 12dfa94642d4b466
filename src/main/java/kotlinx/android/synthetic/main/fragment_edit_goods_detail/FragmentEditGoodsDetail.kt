/*
 * The views of layout fragment_edit_goods_detail as a fragment's properties, as the Kotlin Android
 * Extensions made them; written by hand, as that plugin is gone from Kotlin 2.
 */
package kotlinx.android.synthetic.main.fragment_edit_goods_detail

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R

/**
 * Each read finds the view again in the fragment's current view. Reading before onCreateView
 * returns or after onDestroyView throws IllegalStateException, and a missing id throws
 * NullPointerException.
 */
val Fragment.et_goods_top_des: EditText get() = requireView().findViewById(R.id.et_goods_top_des)
val Fragment.et_goods_bottom_des: EditText get() = requireView().findViewById(R.id.et_goods_bottom_des)
val Fragment.rv_goods_pics: RecyclerView get() = requireView().findViewById(R.id.rv_goods_pics)
