/*
 * Holds a user as deserialized from the server, with plain getters and setters and nested avatar
 * and currency objects.
 */
package com.evratix.thinksnsplus.data.beans;

import java.util.List;

/**
 * A user as the server describes it.
 */
public class UserInfoBean {

    /**
     * Boxed, so it is null when the server omits it, unlike AuthBean's primitive user_id, which
     * reads 0.
     */
    private Long user_id;
    private String name;
    private AvatarBean avatar;
    /**
     * May be null, so getCurrency().getSum() needs a null check on the currency and then on the
     * sum before use.
     */
    private CurrencyBean currency;
    /** What the user may do, such as "knowledge-publish". */
    private List<String> permissions;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyBean currency) {
        this.currency = currency;
    }

    /**
     * Returns the list itself, so a caller's changes alter this bean. It is null when the server
     * sent no permissions.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
