package com.evratix.thinksnsplus.modules.dynamic.detail

import android.app.Activity

/**
 * The screen of a feed item, given as the extra "dynamic_detail_data".
 */
class DynamicDetailActivity : Activity()
