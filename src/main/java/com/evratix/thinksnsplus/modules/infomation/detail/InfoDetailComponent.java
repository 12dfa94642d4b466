package com.evratix.thinksnsplus.modules.infomation.detail;

/**
 * Injects the news detail screen.
 */
public interface InfoDetailComponent {
    void inject(InfoDetailActivity activity);
}
