package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The feed API.
 */
public interface DynamicClient {

    /** Feeds of a type, from offset; with answered, the answers to that user's questions. */
    @GET("api/v2/feeds")
    Observable<List<DynamicDetailBean>> getDynamicList(@Query("type") String type, @Query("offset") int offset,
                                                       @Query("search") String search, @Query("limit") int limit,
                                                       @Query("answered") Integer answeredUser, @Query("screen") String screen);
}
