/*
 * Holds a news article from the server, with its like and favourite state, its media and its
 * author.
 */
package com.evratix.thinksnsplus.data.beans.infomation;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import java.util.List;

/**
 * A news article.
 */
public class InfoBean {

    public Long id;
    public String title;
    public String summary;
    public String content;
    public boolean isLiked;
    public int likes_count;
    public boolean isFavorited;
    public int favorites_count;
    /**
     * Reuses GoodsBean.MediaBean, so each entry holds an image file, a video file, or both.
     */
    public List<GoodsBean.MediaBean> content_medias;
    public UserInfoBean author;
}
