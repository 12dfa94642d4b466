package com.evratix.thinksnsplus.data.beans;

/**
 * A user as the server describes it.
 */
public class UserInfoBean {

    private Long user_id;
    private String name;
    private AvatarBean avatar;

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
}
