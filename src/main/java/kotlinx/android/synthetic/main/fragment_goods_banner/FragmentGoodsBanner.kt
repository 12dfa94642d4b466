/*
 * The views of layout fragment_goods_banner as a fragment's properties, as the Kotlin Android
 * Extensions made them; written by hand, as that plugin is gone from Kotlin 2.
 */
package kotlinx.android.synthetic.main.fragment_goods_banner

import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R
import com.youth.banner.Banner

/**
 * Looked up on each read, never cached; requireView throws IllegalStateException when the fragment
 * has no view.
 */
val Fragment.item_banner: Banner get() = requireView().findViewById(R.id.item_banner)
