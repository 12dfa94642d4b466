/*
 * Reads the app config from a JSON copy kept in the app preferences under "app_config", fetching
 * and storing it on first use. It derives the currency's name and its value in fen from that
 * config. The class has only static methods and a private constructor, so it is never
 * instantiated.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.content.Context;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AppConfigBean;
import com.google.gson.Gson;

/**
 * The app's settings from the server.
 */
public class SystemRepository {

    private static final String KEY_APP_CONFIG = "app_config";

    private SystemRepository() {
    }

    /** The name of the app's currency. */
    public static String getGoldName(Context context) {
        AppConfigBean config = getAppConfigBean(context);
        return config.currency == null || config.currency.name == null ? context.getString(R.string.gold_name) : config.currency.name;
    }

    /** The amount of the app's currency in fen: the rate is how much currency one yuan buys, 1 when the server gives none. */
    public static long currency2Fen(Context context, long currency) {
        AppConfigBean config = getAppConfigBean(context);
        int ratio = config.currency == null || config.currency.ratio == null ? 1 : config.currency.ratio;
        // Integer division truncates: with ratio 3, 10 currency gives 1000 / 3 = 333 fen; with
        // ratio 100, 500 currency gives 500 fen.
        return currency * 100 / ratio;
    }

    /**
     * The app's settings: the cached ones, or else fetched from the server (blocking) and cached;
     * empty ones when the server cannot be reached.
     */
    public static AppConfigBean getAppConfigBean(Context context) {
        String cached = AppApplication.getPreferences().getString(KEY_APP_CONFIG, null);
        // Once a config is stored, later calls parse the stored JSON and do not ask the server
        // again.
        if (cached != null) {
            return new Gson().fromJson(cached, AppConfigBean.class);
        }
        try {
            AppConfigBean config = AppApplication.AppComponentHolder.getAppComponent().serviceManager()
                    .getCommonClient().getAppConfig().toBlocking().first();
            AppApplication.getPreferences().edit().putString(KEY_APP_CONFIG, new Gson().toJson(config)).apply();
            return config;
        } catch (RuntimeException e) {
            return new AppConfigBean();
        }
    }
}
