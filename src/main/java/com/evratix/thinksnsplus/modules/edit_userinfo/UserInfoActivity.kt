package com.evratix.thinksnsplus.modules.edit_userinfo

import android.app.Activity

/**
 * The screen of the user's own information.
 */
class UserInfoActivity : Activity()
