package com.evratix.thinksnsplus.modules.kownledge.search

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evratix.thinksnsplus.R

/**
 * The knowledge search.
 */
class SearchKownContainerActivity : FragmentActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragment_container, SearchKownContainerViewPagerFragment.newInstance()).commitNow()
        }
    }
}
