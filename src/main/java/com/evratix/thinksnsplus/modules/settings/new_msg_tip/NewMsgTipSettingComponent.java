/*
 * Injector interface whose one method fills the settings activity's dependencies.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip;

/**
 * Injects the new-message-tip settings screen.
 */
public interface NewMsgTipSettingComponent {
    void inject(NewMsgTipSettingActivity activity);
}
