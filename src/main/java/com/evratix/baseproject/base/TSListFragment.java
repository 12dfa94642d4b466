/*
 * Runs a paged list on a RecyclerView from the body layout. A refresh asks the presenter for cache
 * and network data at offset 0, scrolling to the last row asks for the next page at the current
 * row count, and the presenter answers through the ITSListView callbacks. Every answer goes
 * through one path that replaces or extends mListDatas and redraws through the header and footer
 * wrapper. mHasLoaded and mIsLoadingMore keep refreshes and page requests from repeating.
 */
package com.evratix.baseproject.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that shows the pages its presenter loads: a refresh asks for the first page, a load
 * more for the page after the rows shown.
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T> extends TSFragment<P> implements ITSListView<T, P> {

    public static final int DEFAULT_PAGE_SIZE = 15;
    /**
     * The offset a refresh passes to both requests.
     */
    public static final Long DEFAULT_PAGE_MAX_ID = 0L;

    protected List<T> mListDatas = new ArrayList<>();
    protected RecyclerView mRvList;
    protected RecyclerView.Adapter mAdapter;
    /** The adapter's rows with header and footer views around them; the list shows it. */
    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Set once a refresh has been sent. It lets onResume() and setUserVisibleHint() skip reloading
     * when refreshing on each return is turned off.
     */
    private boolean mHasLoaded;
    /**
     * True while a page request is waiting. loadMoreData() sets it, and a network answer or an
     * error clears it; a cache answer does not.
     */
    private boolean mIsLoadingMore;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_tslist;
    }

    protected abstract RecyclerView.Adapter getAdapter();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRvList = rootView.findViewById(R.id.swipe_target);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(sethasFixedSize());
        // The spacing is in dp; for example, 10 at density 3 gives 30 px under every row,
        // including header and footer rows.
        final int spacing = (int) (getItemDecorationSpacing() * getResources().getDisplayMetrics().density);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, spacing);
            }
        });
        mAdapter = getAdapter();
        // The list shows the wrapper, so the positions it reports count the headers first.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mRvList.setAdapter(mHeaderAndFooterWrapper);
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Triggers only on downward scrolls that show the last row. The count includes
                // header and footer rows, so with a footer, showing the last data row alone does
                // not trigger.
                if (dy > 0 && !mIsLoadingMore && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                    loadMoreData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, with isNeedRefreshDataWhenComeIn() false the list loads on the first resume
        // only, and with isLayzLoad() true it waits until the page is visible.
        if ((isNeedRefreshDataWhenComeIn() || !mHasLoaded) && (!isLayzLoad() || getUserVisibleHint())) {
            startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that was resumed while hidden and is shown later.
        if (isVisibleToUser && isResumed() && !mHasLoaded) {
            startRefresh();
        }
    }

    /** Loads the first page again. */
    public void startRefresh() {
        // Without a presenter nothing is sent and mHasLoaded stays false, so a later resume tries
        // again.
        if (mPresenter == null || !isRefreshEnable()) {
            return;
        }
        mHasLoaded = true;
        mPresenter.requestCacheData(DEFAULT_PAGE_MAX_ID, false);
        mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false);
    }

    /** Loads the page after the rows shown. */
    public void loadMoreData() {
        if (mPresenter != null && isLoadingMoreEnable()) {
            mIsLoadingMore = true;
            // The offset is the number of rows held: with 30 rows the call is requestNetData(30,
            // true). Load more never asks the cache.
            mPresenter.requestNetData((long) mListDatas.size(), true);
        }
    }

    @Override
    public void onCacheResponseSuccess(List<T> data, boolean isLoadMore) {
        // An empty cache answer is ignored so that it doesn't clear rows or show the empty tip
        // before the network answers.
        if (data != null && !data.isEmpty()) {
            showPage(data, isLoadMore);
        }
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        mIsLoadingMore = false;
        showPage(data, isLoadMore);
    }

    private void showPage(List<T> data, boolean isLoadMore) {
        // A refresh replaces the list; a load more appends the page.
        if (!isLoadMore) {
            mListDatas.clear();
        }
        // A null page adds nothing, so a null refresh leaves the list empty.
        if (data != null) {
            mListDatas.addAll(data);
        }
        if (mListDatas.isEmpty()) {
            refreshNoDataShowTip();
        }
        // The empty picture is drawn as the list's background and cleared once rows arrive.
        if (setEmptView() != 0) {
            mRvList.setBackgroundResource(mListDatas.isEmpty() ? setEmptView() : 0);
        }
        refreshData();
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        mIsLoadingMore = false;
        // Only refresh errors show a message. A failed page just clears the flag, so the next
        // scroll to the end asks again.
        if (throwable != null && !isLoadMore) {
            showSnackErrorMessage(getString(R.string.err_net_not_work));
        }
    }

    /** Shows the rows of {@link #mListDatas} again. */
    public void refreshData() {
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /** Shows the row at {@code position} again. */
    public void refreshData(int position) {
        if (mHeaderAndFooterWrapper != null) {
            // Adds the header count: with 2 headers, row 3 is wrapper position 5.
            mHeaderAndFooterWrapper.notifyItemChanged(position + mHeaderAndFooterWrapper.getHeadersCount());
        }
    }

    @Override
    public List<T> getListDatas() {
        // Returns the live list, not a copy; changes show after refreshData().
        return mListDatas;
    }

    protected void refreshNoDataShowTip() {
    }

    /** The picture the empty list shows, or 0 for none. */
    protected int setEmptView() {
        return 0;
    }

    protected float getItemDecorationSpacing() {
        return 0;
    }

    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    protected boolean isLayzLoad() {
        return false;
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    protected boolean isLoadingMoreEnable() {
        return true;
    }

    protected boolean sethasFixedSize() {
        return false;
    }
}
