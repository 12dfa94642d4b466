/*
 * Defines how content is shared: the content and the panel listener are stored first, then the
 * panel or a direct WeChat or Moments share reports to a listener.
 */
package com.evratix.baseproject.share;

import android.app.Activity;

import java.util.List;

/**
 * A way to share content.
 */
public interface SharePolicy {

    ShareContent getShareContent();

    void setShareContent(ShareContent shareContent);

    void setOnShareCallbackListener(OnShareCallbackListener listener);

    /** Shows the share panel: WeChat, Moments and the extra targets given. */
    void showShare(Activity activity, List<Share> extraShares);

    void shareWechat(Activity activity, OnShareCallbackListener listener);

    void shareMoment(Activity activity, OnShareCallbackListener listener);
}
