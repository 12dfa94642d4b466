/*
 * Receives the pages a list presenter loads, from cache or network, and its errors. isLoadMore
 * tells whether a page replaces the list or extends it.
 */
package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBaseView;

import java.util.List;

/**
 * A view that shows a paged list.
 */
public interface ITSListView<T, P> extends IBaseView<P> {

    void onCacheResponseSuccess(List<T> data, boolean isLoadMore);

    void onNetResponseSuccess(List<T> data, boolean isLoadMore);

    void onResponseError(Throwable throwable, boolean isLoadMore);

    List<T> getListDatas();
}
