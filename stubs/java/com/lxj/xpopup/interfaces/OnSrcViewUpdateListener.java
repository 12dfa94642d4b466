/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    /** The viewer turned to the image at position: give it that image's view on the page below. */
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
