/*
 * Hosts the search pager fragment; FragmentContainerActivity shows whatever createFragment
 * returns, built here with newInstance.
 */
package com.evratix.thinksnsplus.modules.kownledge.search

import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity

/**
 * The knowledge search.
 */
class SearchKownContainerActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = SearchKownContainerViewPagerFragment.newInstance()
}
