/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe): the served 1.2.0 is built on the old
 * support library (recyclerview-v7, support-v4), which no registry here serves, so it cannot load;
 * this is the same API on AndroidX.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the SwipeLayout in the row at position. */
    int getSwipeLayoutResourceId(int position);
}
