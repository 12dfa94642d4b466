/*
 * Retrofit calls for uploads, app settings, share tasks and the WeChat mini program; each runs
 * only when its Observable is subscribed.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.AppConfigBean;
import com.evratix.thinksnsplus.data.beans.UploadTaskResult;
import com.evratix.thinksnsplus.data.beans.miniprogram.MiniToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Files and other services every part of the app uses.
 */
public interface CommonClient {

    /**
     * Storage and name go in the query string while the file bytes are the raw request body.
     */
    @POST("api/v2/files")
    Observable<UploadTaskResult> upload(@Query("storage") String storage, @Query("name") String name, @Body RequestBody file);

    @GET("api/v2/bootstrappers")
    Observable<AppConfigBean> getAppConfig();

    @POST("api/v2/user/tasks/share")
    Observable<Object> shareTask();

    @GET("api/v2/wechat/mini/token")
    Observable<MiniToken> getMiniToken();

    /**
     * The form fields go URL-encoded, and the raw ResponseBody lets the caller read the reply's
     * bytes itself.
     */
    @FormUrlEncoded
    @POST("api/v2/wechat/mini/qrcode")
    Observable<ResponseBody> getMiniQR(@Field("access_token") String token, @Field("scene") String scene, @Field("page") String page);
}
