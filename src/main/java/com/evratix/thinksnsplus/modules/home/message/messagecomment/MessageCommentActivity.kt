package com.evratix.thinksnsplus.modules.home.message.messagecomment

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import com.evratix.thinksnsplus.R

/**
 * The screen of the user's comment messages.
 */
class MessageCommentActivity : FragmentActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, MessagegeCommentViewPagerFragment()).commitNow()
        }
    }
}
