package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The logged-in user's data on the server; replies come on the main thread.
 */
public class UserInfoRepository {

    private final UserInfoClient mClient;

    public UserInfoRepository(ServiceManager serviceManager) {
        mClient = serviceManager.getUserInfoClient();
    }

    public Observable<Map<String, Integer>> getUnreadCounts() {
        return mClient.getUnreadCounts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Marks the user's unread messages of the kind ("answer", "goods_order", …) read. */
    public Observable<Object> clearUserMessageCount(String type) {
        return mClient.clearUserMessageCount(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
