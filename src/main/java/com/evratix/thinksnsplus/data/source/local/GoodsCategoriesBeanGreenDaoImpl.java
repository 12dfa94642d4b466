/*
 * Saves the goods categories as one JSON string in a private SharedPreferences file and reads them
 * back as a list; the file name and the key are the same constant.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;
import android.content.Context;

import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The categories of goods as last loaded, kept on the device.
 */
public class GoodsCategoriesBeanGreenDaoImpl {

    private static final String KEY = "goods_categories";
    private final Application mApplication;

    @Inject
    public GoodsCategoriesBeanGreenDaoImpl(Application application) {
        mApplication = application;
    }

    public List<GoodsCategoriesBean> getMultiDataFromCache() {
        String json = mApplication.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, null);
        // The TypeToken keeps the element type that erasure loses; with nothing saved yet an empty
        // list comes back.
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<GoodsCategoriesBean>>() { }.getType());
    }

    public void saveMultiData(List<GoodsCategoriesBean> categories) {
        // The whole list is replaced at once; apply updates the in-memory preferences immediately
        // and writes to disk in the background, so a read right after sees the new list.
        mApplication.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(categories)).apply();
    }
}
