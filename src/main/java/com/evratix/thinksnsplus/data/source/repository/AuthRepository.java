/*
 * Fetches a WeChat mini-program token and a mini-program code through CommonClient, each on the io
 * scheduler.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.miniprogram.MiniToken;
import com.evratix.thinksnsplus.data.source.remote.CommonClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The logged-in user's credentials with outside services.
 */
public class AuthRepository {

    private final CommonClient mClient;

    public AuthRepository(ServiceManager serviceManager) {
        mClient = serviceManager.getCommonClient();
    }

    /** A token of the WeChat mini program, fetched on an io thread. */
    public Observable<MiniToken> getMiniToken() {
        // Only subscribeOn is set, so the reply arrives off the main thread; callers must switch
        // threads before touching views.
        return mClient.getMiniToken().subscribeOn(Schedulers.io());
    }

    /** The mini-program code that opens page with scene: an image, or a JSON error. */
    public Observable<ResponseBody> getMiniQR(String token, String scene, String page) {
        // token is sent as the access_token form field.
        return mClient.getMiniQR(token, scene, page).subscribeOn(Schedulers.io());
    }
}
