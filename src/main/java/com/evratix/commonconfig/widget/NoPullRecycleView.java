/*
 * A full-height, non-scrolling list.
 */
package com.evratix.commonconfig.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a scrolling page: it takes the height of all its rows and does not scroll itself.
 */
public class NoPullRecycleView extends RecyclerView {

    public NoPullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without nested scrolling, the outer scroll view takes every drag and fling.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, so AT_MOST lets the list
        // take the height of all its rows.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
