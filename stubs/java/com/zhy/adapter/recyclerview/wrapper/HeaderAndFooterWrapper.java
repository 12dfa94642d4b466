/*
 * Stand-in for the com.zhy baseAdapter library (its androidx build is not served): an adapter that
 * shows header views, then the inner adapter's rows, then footer views.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_BASE = 100000;
    private static final int FOOTER_BASE = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
    }

    public void addFootView(View view) {
        mFooters.add(view);
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    private int innerCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return HEADER_BASE + position;
        }
        if (position >= mHeaders.size() + innerCount()) {
            return FOOTER_BASE + position - mHeaders.size() - innerCount();
        }
        return mInnerAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_BASE) {
            return new RecyclerView.ViewHolder(detached(mFooters.get(viewType - FOOTER_BASE))) { };
        }
        if (viewType >= HEADER_BASE) {
            return new RecyclerView.ViewHolder(detached(mHeaders.get(viewType - HEADER_BASE))) { };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detached(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mHeaders.size() && position < mHeaders.size() + innerCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    /**
     * Headers and footers take one cell each in a grid here, since this stub sets no span lookup
     * for GridLayoutManager and no full span for staggered grids, as the library's wrapper does.
     */
    @Override
    public int getItemCount() {
        return mHeaders.size() + innerCount() + mFooters.size();
    }
}
