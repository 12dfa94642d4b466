/*
 * Retrofit calls on one news item: its detail, plus collect and like, each toggled by POST to add
 * and DELETE to remove on the same path.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The news API.
 */
public interface InfoClient {

    /**
     * include is sent as given; a null include leaves the parameter out.
     */
    @GET("api/v2/news/{id}")
    Observable<InfoBean> getInfoDetail(@Path("id") long id, @Query("include") String include);

    @POST("api/v2/news/{id}/collections")
    Observable<Object> collectInfo(@Path("id") long id);

    @DELETE("api/v2/news/{id}/collections")
    Observable<Object> unCollectInfo(@Path("id") long id);

    @POST("api/v2/news/{id}/likes")
    Observable<Object> likeInfo(@Path("id") long id);

    @DELETE("api/v2/news/{id}/likes")
    Observable<Object> unLikeInfo(@Path("id") long id);
}
