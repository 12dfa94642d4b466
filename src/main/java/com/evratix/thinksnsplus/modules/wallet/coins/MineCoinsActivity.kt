package com.evratix.thinksnsplus.modules.wallet.coins

import android.app.Activity

/**
 * The screen of the user's currency.
 */
class MineCoinsActivity : Activity()
