/*
 * Holds one login result: the user id, the token and the full user, with plain getters and
 * setters.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * A login: the user, and the token the server knows the user by.
 */
public class AuthBean {

    /**
     * A primitive long, so it reads 0 when absent, unlike UserInfoBean's boxed user_id, which
     * stays null.
     */
    private long user_id;
    private String token;
    private UserInfoBean user;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
