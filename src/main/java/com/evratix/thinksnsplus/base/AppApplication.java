/*
 * Starts the app: it records the application in a static, registers the activity tracker, builds
 * the Dagger component, and routes Glide's downloads through OkHttp with a progress interceptor.
 * The login is kept as Gson JSON in app_settings. getmCurrentLoginAuth parses a new AuthBean on
 * each call, so changes to it are lost unless written back, as updateUserScore does.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.evratix.baseproject.impl.imageloader.glide.progress1.ProgressInterceptor;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.CurrencyBean;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.google.gson.Gson;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The application: it builds the app's component and reads the logged-in user from the app's store.
 */
public class AppApplication extends Application {

    /** The app's store of settings and of the login. */
    public static final String PREFERENCES = "app_settings";
    /** Key of the logged-in user's AuthBean, as JSON. */
    public static final String KEY_LOGIN_AUTH = "current_login_auth";

    private static AppApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static helpers below work from here on; before onCreate they see null.
        sApplication = this;
        registerActivityLifecycleCallbacks(ActivityHandler.getInstance());
        // Anything reading AppComponentHolder gets null until this line has run.
        AppComponentHolder.sAppComponent = DaggerAppComponent.builder().application(this).build();
        BigImageViewer.initialize(GlideImageLoader.with(this));
        // Glide downloads through OkHttp, so the image viewer can show how much of an image came.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build()));
    }

    public static AppApplication getContext() {
        return sApplication;
    }

    public AuthRepository getAuthRepository() {
        // Returns a new repository on each call, sharing the component's ServiceManager.
        return new AuthRepository(AppComponentHolder.getAppComponent().serviceManager());
    }

    public static SharedPreferences getPreferences() {
        return sApplication.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The logged-in user, or null. */
    public static AuthBean getmCurrentLoginAuth() {
        String json = getPreferences().getString(KEY_LOGIN_AUTH, null);
        return json == null ? null : new Gson().fromJson(json, AuthBean.class);
    }

    /** Adds delta (negative to take) to the logged-in user's currency as the app keeps it. */
    public static void updateUserScore(int delta) {
        AuthBean auth = getmCurrentLoginAuth();
        if (auth == null || auth.getUser() == null) {
            return;
        }
        CurrencyBean currency = auth.getUser().getCurrency();
        if (currency == null) {
            currency = new CurrencyBean();
            currency.setSum(0L);
            auth.getUser().setCurrency(currency);
        }
        // A missing sum counts as 0: a sum of 100 with delta -30 stores 70, and null with delta 5
        // stores 5.
        currency.setSum((currency.getSum() == null ? 0 : currency.getSum()) + delta);
        // apply writes to disk in the background, but later reads of the preferences already see
        // the new JSON.
        getPreferences().edit().putString(KEY_LOGIN_AUTH, new Gson().toJson(auth)).apply();
    }

    /** The logged-in user's id, or 0 with no login. */
    public static long getMyUserId() {
        AuthBean auth = getmCurrentLoginAuth();
        // Reads and parses the stored JSON each time.
        return auth == null ? 0 : auth.getUser_id();
    }

    public static class AppComponentHolder {
        /**
         * Private, yet written by AppApplication, which can reach it as the outer class.
         */
        private static AppComponent sAppComponent;

        public static AppComponent getAppComponent() {
            return sAppComponent;
        }
    }
}
