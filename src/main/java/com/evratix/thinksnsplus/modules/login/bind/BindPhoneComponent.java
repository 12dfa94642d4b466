/*
 * Takes only the activity; the fragment is reached as the module's view.
 */
package com.evratix.thinksnsplus.modules.login.bind;

/**
 * Injects the bind-phone screen.
 */
public interface BindPhoneComponent {
    void inject(BindPhoneActivity activity);
}
