/*
 * Stand-in for the com.zhy baseAdapter library (its androidx build is not served): one kind of row
 * of a MultiItemTypeAdapter, as the fork this app was written against has it.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    /** Draws the item; lastItem is the one before it (null for the first), itemCount the list's size. */
    void convert(ViewHolder holder, T item, T lastItem, int position, int itemCount);
}
