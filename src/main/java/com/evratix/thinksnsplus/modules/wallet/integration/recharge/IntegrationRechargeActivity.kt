package com.evratix.thinksnsplus.modules.wallet.integration.recharge

import android.app.Activity

/**
 * The screen that buys currency.
 */
class IntegrationRechargeActivity : Activity()
