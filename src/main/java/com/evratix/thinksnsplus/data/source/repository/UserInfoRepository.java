/*
 * Forwards each call unchanged to the UserInfoClient taken from the ServiceManager and wraps the
 * returned Observable with onMain. The repository keeps no state beyond that client and adds no
 * caching, checks or retries.
 */
package com.evratix.thinksnsplus.data.source.repository;

import static com.evratix.thinksnsplus.data.source.repository.RepositorySchedulers.onMain;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import com.evratix.thinksnsplus.data.beans.shop.AreaBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The logged-in user's data on the server; replies come on the main thread.
 */
public class UserInfoRepository {

    private final UserInfoClient mClient;

    public UserInfoRepository(ServiceManager serviceManager) {
        mClient = serviceManager.getUserInfoClient();
    }

    /**
     * Returns the server's map of unread counts, keyed by string, without changing it.
     */
    public Observable<Map<String, Integer>> getUnreadCounts() {
        return onMain(mClient.getUnreadCounts());
    }

    /** The user's delivery addresses. */
    public Observable<List<GoodsAddressBean>> getGoodsAddress() {
        return onMain(mClient.getGoodsAddress());
    }

    /**
     * All nine fields go to the client in the same order. Swapping two of the String arguments
     * here would still compile, so keep the order matched to the client.
     */
    public Observable<GoodsAddressBean> createGoodsAddress(String areaCode, String name, String phone, String province,
                                                           String city, String county, String detail, String postcode, boolean isDefault) {
        return onMain(mClient.createGoodsAddress(areaCode, name, phone, province, city, county, detail, postcode, isDefault));
    }

    /**
     * Takes the same fields as createGoodsAddress, with the address id placed first.
     */
    public Observable<GoodsAddressBean> updateGoodsAddress(String id, String areaCode, String name, String phone, String province,
                                                           String city, String county, String detail, String postcode, boolean isDefault) {
        return onMain(mClient.updateGoodsAddress(id, areaCode, name, phone, province, city, county, detail, postcode, isDefault));
    }

    /**
     * The reply is typed Object, so callers can learn only success or failure from it.
     */
    public Observable<Object> deleteGoodsAddress(String id) {
        return onMain(mClient.deleteGoodsAddress(id));
    }

    /**
     * Fetches the list of areas for the given parent id.
     */
    public Observable<List<AreaBean>> getAreas(long parent) {
        return onMain(mClient.getAreas(parent));
    }

    /** Marks the user's unread messages of the kind ("answer", "goods_order", …) read. */
    public Observable<Object> clearUserMessageCount(String type) {
        return onMain(mClient.clearUserMessageCount(type));
    }
}
