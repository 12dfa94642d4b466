package com.evratix.thinksnsplus.modules.kownledge.container

import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity

/**
 * The knowledge home.
 */
class KownledgeContainerActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = KownledgeContainerViewPagerFragment.newInstance()
}
