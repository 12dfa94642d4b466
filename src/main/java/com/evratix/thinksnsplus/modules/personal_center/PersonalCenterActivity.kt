package com.evratix.thinksnsplus.modules.personal_center

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evratix.thinksnsplus.R

/**
 * The screen of a user's page.
 */
class PersonalCenterActivity : FragmentActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragment_container, PersonalCenterFragment().apply { arguments = intent.extras })
                    .commitNow()
        }
    }
}
