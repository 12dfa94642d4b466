/*
 * A single in-memory holder of the VipConfigBean; nothing is stored, so after the process restarts
 * it is null again until setConfig runs.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

/**
 * The membership settings once loaded, for the life of the app.
 */
public class AppConfigDataHandler {

    private static final AppConfigDataHandler INSTANCE = new AppConfigDataHandler();

    private VipConfigBean mConfig;

    public static AppConfigDataHandler getInstance() {
        return INSTANCE;
    }

    /** The membership settings, or null before they are loaded. */
    public VipConfigBean getConfig() {
        return mConfig;
    }

    public void setConfig(VipConfigBean config) {
        mConfig = config;
    }
}
