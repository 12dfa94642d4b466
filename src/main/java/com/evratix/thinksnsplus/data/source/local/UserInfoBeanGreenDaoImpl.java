/*
 * Answers only for the logged-in user, read from AppApplication's current auth; any other id, a
 * null id or no login gives null.
 */
package com.evratix.thinksnsplus.data.source.local;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * The users kept on the device: the logged-in one.
 */
public class UserInfoBeanGreenDaoImpl {

    /** The kept user with the id, or null. */
    public UserInfoBean getSingleDataFromCache(Long userId) {
        AuthBean auth = AppApplication.getmCurrentLoginAuth();
        return auth != null && userId != null && auth.getUser_id() == userId ? auth.getUser() : null;
    }
}
