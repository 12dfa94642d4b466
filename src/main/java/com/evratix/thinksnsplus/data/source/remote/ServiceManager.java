/*
 * Builds one Retrofit over one OkHttp client and makes every API client from it, so all share the
 * same base URL, auth header, Gson conversion and RxJava call adapter. The base URL is fixed when
 * the object is built, while the token is read again for each request. Callers reach the clients
 * through the getters, and getFileUrl turns a storage node into a file address under the same
 * base.
 */
package com.evratix.thinksnsplus.data.source.remote;

import android.app.Application;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API clients. The server's address is the setting {@link #KEY_BASE_URL} in the app's store,
 * or the string resource base_url without it; the logged-in user's token goes with every request.
 */
public class ServiceManager {

    public static final String KEY_BASE_URL = "base_url";

    private final Retrofit mRetrofit;
    private final ActivitiesClient mActivitiesClient;
    private final CommonClient mCommonClient;
    private final InfoClient mInfoClient;
    private final DynamicClient mDynamicClient;
    private final UserInfoClient mUserInfoClient;
    private final KownledgeClient mKownledgeClient;
    private final ShopClient mShopClient;

    public ServiceManager(Application application) {
        // Read only here, so a changed setting takes effect only through a new ServiceManager.
        // Retrofit rejects a base URL that does not end with a slash.
        String baseUrl = AppApplication.getPreferences().getString(KEY_BASE_URL, application.getString(R.string.base_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    AuthBean auth = AppApplication.getmCurrentLoginAuth();
                    if (auth != null && auth.getToken() != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + auth.getToken()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each client is made once here and reused for the life of this object.
        mActivitiesClient = mRetrofit.create(ActivitiesClient.class);
        mCommonClient = mRetrofit.create(CommonClient.class);
        mInfoClient = mRetrofit.create(InfoClient.class);
        mDynamicClient = mRetrofit.create(DynamicClient.class);
        mUserInfoClient = mRetrofit.create(UserInfoClient.class);
        mKownledgeClient = mRetrofit.create(KownledgeClient.class);
        mShopClient = mRetrofit.create(ShopClient.class);
    }

    public ShopClient getShopClient() {
        return mShopClient;
    }

    public KownledgeClient getKownledgeClient() {
        return mKownledgeClient;
    }

    public DynamicClient getDynamicClient() {
        return mDynamicClient;
    }

    public UserInfoClient getUserInfoClient() {
        return mUserInfoClient;
    }

    public InfoClient getInfoClient() {
        return mInfoClient;
    }

    public ActivitiesClient getActivitiesClient() {
        return mActivitiesClient;
    }

    public CommonClient getCommonClient() {
        return mCommonClient;
    }

    /** The address of the stored file that a node ("storage:id") names. */
    public String getFileUrl(String node) {
        // Everything up to the first colon is dropped: "public:42" gives the base URL plus
        // "files/42", and a node with no colon is used whole since indexOf gives -1.
        return mRetrofit.baseUrl() + "files/" + node.substring(node.indexOf(':') + 1);
    }
}
