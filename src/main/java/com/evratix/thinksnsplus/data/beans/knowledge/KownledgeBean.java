/*
 * Read-only knowledge item. Its fields are private with getters only, so they are filled by
 * deserialization alone.
 */
package com.evratix.thinksnsplus.data.beans.knowledge;

import com.evratix.thinksnsplus.data.beans.AvatarBean;

import java.io.Serializable;

/**
 * A piece of paid knowledge (a course or an article); score is its price in the app's currency.
 */
public class KownledgeBean implements Serializable {

    private Long id;
    private String title;
    private String subtitle;
    private AvatarBean cover;
    /**
     * A primitive long, so a missing price reads 0 rather than null.
     */
    private long score;
    /**
     * A primitive boolean, so it reads false when the server omits it.
     */
    private boolean bought;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AvatarBean getCover() {
        return cover;
    }

    public long getScore() {
        return score;
    }

    public boolean isBought() {
        return bought;
    }
}
