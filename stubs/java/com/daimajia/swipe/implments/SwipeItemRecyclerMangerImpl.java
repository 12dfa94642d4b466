/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe): the served 1.2.0 is built on the old
 * support library (recyclerview-v7, support-v4), which no registry here serves, so it cannot load;
 * this is the same API on AndroidX.
 */
package com.daimajia.swipe.implments;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/**
 * The open rows of a RecyclerView adapter that names its swipe layouts.
 */
public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {

    public SwipeItemRecyclerMangerImpl(SwipeAdapterInterface adapter) {
        super(adapter);
    }
}
