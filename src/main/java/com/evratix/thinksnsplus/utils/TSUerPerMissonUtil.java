/*
 * Answers permission and mall-setting questions from the current login and the stored app
 * configuration. It asks for both again on every call, so results follow login, logout and
 * configuration changes without any state of its own.
 */
package com.evratix.thinksnsplus.utils;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AppConfigBean;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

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
        // No login, no user or no permission list means no permission; names must match exactly.
        return auth != null && auth.getUser() != null && auth.getUser().getPermissions() != null
                && auth.getUser().getPermissions().contains(permission);
    }

    public boolean canPublishKnowledge() {
        return has("knowledge-publish");
    }

    /** Which prices goods have: "both" (money and score), "price" or "score". */
    public String getGoodsPricePolicy() {
        AppConfigBean.MallConfig mall = SystemRepository.getAppConfigBean(AppApplication.getContext()).mall;
        // Missing mall settings or a missing policy fall back to "both".
        return mall == null || mall.price_policy == null ? "both" : mall.price_policy;
    }

    /** The lowest score goods of the price (in fen) may ask. */
    public int getPublishGoodsMinScore(int price) {
        AppConfigBean.MallConfig mall = SystemRepository.getAppConfigBean(AppApplication.getContext()).mall;
        // Without mall settings the minimum is 0.
        return mall == null ? 0 : mall.publish_min_score;
    }
}
