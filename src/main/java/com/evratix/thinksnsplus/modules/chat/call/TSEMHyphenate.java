package com.evratix.thinksnsplus.modules.chat.call;

/**
 * The app's chat state: how many messages are unread.
 */
public class TSEMHyphenate {

    private static final TSEMHyphenate INSTANCE = new TSEMHyphenate();

    private int unreadCount;

    public static TSEMHyphenate getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
