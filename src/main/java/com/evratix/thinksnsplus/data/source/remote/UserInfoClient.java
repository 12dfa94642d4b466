/*
 * Retrofit calls for the logged-in user's unread counts, shipping addresses and the area tree used
 * to fill them in.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.shop.AreaBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The logged-in user's API.
 */
public interface UserInfoClient {

    /** The user's unread counts by kind. */
    @GET("api/v2/user/counts")
    Observable<Map<String, Integer>> getUnreadCounts();

    /**
     * Clears the counts of the kind named by type, which is sent as a query value even though the
     * verb is PATCH.
     */
    @PATCH("api/v2/user/counts")
    Observable<Object> clearUserMessageCount(@Query("type") String type);

    @GET("api/v2/user/addresses")
    Observable<List<GoodsAddressBean>> getGoodsAddress();

    /**
     * Form-encoded; is_default goes as the text true or false, and any null field is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api/v2/user/addresses")
    Observable<GoodsAddressBean> createGoodsAddress(@Field("area_code") String areaCode, @Field("name") String name,
            @Field("phone") String phone, @Field("province") String province, @Field("city") String city,
            @Field("county") String county, @Field("detail") String detail, @Field("postcode") String postcode,
            @Field("is_default") boolean isDefault);

    /**
     * Takes the same fields as creating, plus the address id, here a String, in the path.
     */
    @FormUrlEncoded
    @PATCH("api/v2/user/addresses/{id}")
    Observable<GoodsAddressBean> updateGoodsAddress(@Path("id") String id, @Field("area_code") String areaCode,
            @Field("name") String name, @Field("phone") String phone, @Field("province") String province,
            @Field("city") String city, @Field("county") String county, @Field("detail") String detail,
            @Field("postcode") String postcode, @Field("is_default") boolean isDefault);

    /**
     * Deletes by the same String id that the update uses.
     */
    @DELETE("api/v2/user/addresses/{id}")
    Observable<Object> deleteGoodsAddress(@Path("id") String id);

    /** The areas inside the area with the id, or the provinces for 0. */
    @GET("api/v2/areas")
    Observable<List<AreaBean>> getAreas(@Query("parent") long parent);
}
