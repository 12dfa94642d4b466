/*
 * Retrofit turns each method into an HTTP call on the activities paths under the base URL; nothing
 * is sent until the returned Observable is subscribed. One activity id serves GET, PATCH and
 * DELETE, and the interests path adds or removes the user's interest by POST or DELETE.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean;
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The activities API.
 */
public interface ActivitiesClient {

    @GET("api/v2/activities/categories")
    Observable<List<ActivitiesCategoryBean>> getCategories(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Gson writes the same request bean as the JSON body for both creating and editing an
     * activity.
     */
    @POST("api/v2/activities")
    Observable<ActivitiesBean> createActivity(@Body PublishActivityRequestBean request);

    @GET("api/v2/activities/{id}")
    Observable<ActivitiesBean> getActivity(@Path("id") long id);

    @DELETE("api/v2/activities/{id}")
    Observable<Object> deleteActivity(@Path("id") long id);

    @POST("api/v2/activities/{id}/interests")
    Observable<Object> intrestActivity(@Path("id") long id);

    @DELETE("api/v2/activities/{id}/interests")
    Observable<Object> cancelIntrestActivity(@Path("id") long id);

    @PATCH("api/v2/activities/{id}")
    Observable<ActivitiesBean> editActivity(@Path("id") long id, @Body PublishActivityRequestBean request);
}
