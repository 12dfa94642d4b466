package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.UploadTaskResult;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Files and other services every part of the app uses.
 */
public interface CommonClient {

    @POST("api/v2/files")
    Observable<UploadTaskResult> upload(@Query("storage") String storage, @Query("name") String name, @Body RequestBody file);
}
