/*
 * Loads pages of T for a list view. TSListFragment passes an offset of 0 to refresh and its
 * current row count to load more.
 */
package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBasePresenter;

import java.util.List;

/**
 * A presenter that pages a list for a {@link TSListFragment}.
 */
public interface ITSListPresenter<T> extends IBasePresenter {

    void requestCacheData(Long maxId, boolean isLoadMore);

    void requestNetData(Long maxId, boolean isLoadMore);

    boolean insertOrUpdateData(List<T> data, boolean isLoadMore);
}
