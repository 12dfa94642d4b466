/*
 * The views of layout fragment_add_address as a fragment's properties, as the Kotlin Android
 * Extensions made them; written by hand, as that plugin is gone from Kotlin 2.
 */
package kotlinx.android.synthetic.main.fragment_add_address

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.baseproject.widget.button.CombinationButton
import com.evratix.thinksnsplus.R

/**
 * Each property searches the fragment's current view on every read and caches nothing. requireView
 * throws IllegalStateException before the view exists or after it is destroyed, and an id missing
 * from the layout gives NullPointerException.
 */
val Fragment.sw_default_address: CombinationButton get() = requireView().findViewById(R.id.sw_default_address)
val Fragment.et_address_username: EditText get() = requireView().findViewById(R.id.et_address_username)
val Fragment.et_address_phone: EditText get() = requireView().findViewById(R.id.et_address_phone)
val Fragment.et_address_des: EditText get() = requireView().findViewById(R.id.et_address_des)
/**
 * Typed as plain View, so only View members work without a cast.
 */
val Fragment.bt_regist: View get() = requireView().findViewById(R.id.bt_regist)
val Fragment.tv_belong_area: TextView get() = requireView().findViewById(R.id.tv_belong_area)
