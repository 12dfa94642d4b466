package com.evratix.thinksnsplus.modules.home.message.messagecomment

import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.FragmentContainerActivity

/**
 * The screen of the user's comment messages.
 */
class MessageCommentActivity : FragmentContainerActivity() {

    override fun createFragment(): Fragment = MessagegeCommentViewPagerFragment()
}
