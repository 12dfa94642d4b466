/*
 * Constants and helpers for share links: web page links built on the app's server address, and
 * mini-program paths that carry an item id.
 */
package com.evratix.baseproject.config;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

/**
 * Settings of the share and payment SDKs, and the links that shares carry.
 */
public class UmengConfig {

    /** The app's WeChat id; none is registered for this build. */
    public static final String WEIXIN_APPID = "";

    /** Links to the web pages of the app's content, on the app's server. */
    public static class TSH5ShareUtils {

        /** The page at prefix (such as "h5/#/activity?") for the item with that id. */
        public static String getShareH5Path(String prefix, Long id) {
            AppApplication app = AppApplication.getContext();
            // The server address saved under KEY_BASE_URL wins; the string resource is the
            // fallback.
            String base = AppApplication.getPreferences().getString(ServiceManager.KEY_BASE_URL, app.getString(R.string.base_url));
            // The parts are joined with no separator: prefix "h5/#/activity?" and id 12 give the
            // base followed by "h5/#/activity?id=12". A null id gives "id=null".
            return base + prefix + "id=" + id;
        }
    }

    /** Paths in the WeChat mini program. */
    public static class TSMiniprogramShareUtils {

        public static final String WEIXIN_MINI_PAGES_ACTIVITY = "pages/activity/detail";
        public static final String WEIXIN_MINI_PAGES_INFO = "pages/info/detail";

        public static String getMiniprogramPath(String page, Long id) {
            // For example, WEIXIN_MINI_PAGES_INFO and id 7 give "pages/info/detail?id=7".
            return page + "?" + getMiniprogramSence(id);
        }

        /** The scene of a mini-program code: which item it opens. */
        public static String getMiniprogramSence(Long id) {
            return "id=" + id;
        }
    }
}
