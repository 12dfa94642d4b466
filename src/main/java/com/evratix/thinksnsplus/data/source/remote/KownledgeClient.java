/*
 * Retrofit calls for knowledge categories, paged lists and purchases; each request starts when its
 * Observable is subscribed. Retrofit leaves out null query values, so getKnowledgeList sends no
 * category or keyword parameter when they are null.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The knowledge API.
 */
public interface KownledgeClient {

    @GET("api/v2/knowledge/categories")
    Observable<List<KownCategorysBean>> getKnowledgeCategories();

    /** Knowledge of a category (all with none), whose title has the keyword when one is given. */
    @GET("api/v2/knowledge")
    Observable<List<KownledgeBean>> getKnowledgeList(@Query("category") Long category, @Query("keyword") String keyword,
                                                     @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The purchase answers with the knowledge item itself.
     */
    @POST("api/v2/knowledge/{id}/purchases")
    Observable<KownledgeBean> buyKnowledge(@Path("id") long id);
}
