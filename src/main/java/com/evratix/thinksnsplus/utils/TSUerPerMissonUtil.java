package com.evratix.thinksnsplus.utils;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

/**
 * What the logged-in user may do.
 */
public class TSUerPerMissonUtil {

    private static final TSUerPerMissonUtil INSTANCE = new TSUerPerMissonUtil();

    public static TSUerPerMissonUtil getInstance() {
        return INSTANCE;
    }

    private boolean has(String permission) {
        AuthBean auth = AppApplication.getmCurrentLoginAuth();
        return auth != null && auth.getUser() != null && auth.getUser().getPermissions() != null
                && auth.getUser().getPermissions().contains(permission);
    }

    public boolean canPublishKnowledge() {
        return has("knowledge-publish");
    }
}
