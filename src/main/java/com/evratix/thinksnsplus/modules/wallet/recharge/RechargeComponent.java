/*
 * Implemented by DaggerRechargeComponent; one call injects one RechargeActivity.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge;

/**
 * Injects the recharge screen.
 */
public interface RechargeComponent {
    void inject(RechargeActivity activity);
}
