/*
 * Records an ImageView's on-screen bounds as a Rect, so the image viewer can open from them.
 */
package com.evratix.thinksnsplus.data.beans;

import android.graphics.Rect;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Where an image sits on the screen, for the viewer to open from it.
 */
public class AnimationRectBean implements Serializable {

    public Rect imageViewEntireRect = new Rect();

    public static AnimationRectBean buildFromImageView(ImageView imageView) {
        AnimationRectBean bean = new AnimationRectBean();
        if (imageView != null) {
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            // The screen position of the top-left corner plus the view's size gives the rectangle.
            // For example, a 100x50 view at (20, 300) yields (20, 300, 120, 350). A null view
            // leaves an all-zero rect.
            bean.imageViewEntireRect.set(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        }
        return bean;
    }
}
