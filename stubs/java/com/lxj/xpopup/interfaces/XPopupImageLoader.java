/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface XPopupImageLoader {
    /** The image's file, downloading it if need be; null when it cannot be had. Not on the main thread. */
    File getImageFile(Context context, Object uri);

    void loadImage(int position, Object url, ImageView imageView, PhotoView snapshotView);
}
