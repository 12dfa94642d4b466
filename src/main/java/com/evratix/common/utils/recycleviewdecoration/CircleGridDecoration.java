/*
 * Spreads the horizontal gap across columns so all columns get the same width; the vertical gap
 * goes under every cell.
 */
package com.evratix.common.utils.recycleviewdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the cells of a grid, and around it when includeEdge.
 */
public class CircleGridDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;
    private final boolean mIncludeEdge;

    public CircleGridDecoration(int horizontal, int vertical, boolean includeEdge) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column comes from position modulo span count, which is right while each item takes
        // one span; a non-grid layout counts as one column.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        if (mIncludeEdge) {
            // Example with 3 columns and 30 px: lefts are 30, 20, 10 and rights are 10, 20, 30, so
            // edges and gaps are all 30 and each cell gives up 40.
            outRect.left = mHorizontal - column * mHorizontal / spanCount;
            outRect.right = (column + 1) * mHorizontal / spanCount;
        } else {
            // Same case without edges: lefts are 0, 10, 20 and rights are 20, 10, 0, so the inner
            // gaps stay at 30.
            outRect.left = column * mHorizontal / spanCount;
            outRect.right = mHorizontal - (column + 1) * mHorizontal / spanCount;
        }
        outRect.bottom = mVertical;
    }
}
