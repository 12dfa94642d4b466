/*
 * Fetches pages of feeds through the DynamicClient held by the shared ServiceManager, on the io
 * scheduler.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Feeds and the data every screen shares.
 */
public class BaseDynamicRepository {

    /**
     * Protected so subclasses can reach the other clients too.
     */
    protected final ServiceManager mServiceManager;

    @Inject
    public BaseDynamicRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    /**
     * A page of feeds of the type (all types when null) from offset; with a user id above 0 that is
     * not the viewer's own feed, the answers to that user's questions.
     */
    public Observable<List<DynamicDetailBean>> getDynamicList(String type, int offset, String search, int limit,
                                                              boolean isLoadMore, boolean isUserFeed, int userId, String screen) {
        // For example userId 7 with isUserFeed false sends answered=7, while isUserFeed true or
        // userId 0 passes null and the parameter is dropped. Replies stay off the main thread.
        return mServiceManager.getDynamicClient()
                .getDynamicList(type, offset, search, limit, !isUserFeed && userId > 0 ? userId : null, screen)
                .subscribeOn(Schedulers.io());
    }
}
