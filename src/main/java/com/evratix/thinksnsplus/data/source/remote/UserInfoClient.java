package com.evratix.thinksnsplus.data.source.remote;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The logged-in user's API.
 */
public interface UserInfoClient {

    /** The user's unread counts by kind. */
    @GET("api/v2/user/counts")
    Observable<Map<String, Integer>> getUnreadCounts();

    @PATCH("api/v2/user/counts")
    Observable<Object> clearUserMessageCount(@Query("type") String type);
}
