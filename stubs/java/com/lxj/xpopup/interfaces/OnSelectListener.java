/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
