/*
 * Gives PersonalCenterFragment the intent's extras as its arguments; the fragment reads the user's
 * JSON from them.
 */
package com.evratix.thinksnsplus.modules.personal_center

import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity

/**
 * The screen of a user's page.
 */
class PersonalCenterActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = PersonalCenterFragment().apply { arguments = intent.extras }
}
