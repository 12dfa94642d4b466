/*
 * Adds nothing to ImageView; it passes its attributes to the parent and draws the image unchanged.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A user's round picture.
 */
public class UserAvatarView extends ImageView {

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
