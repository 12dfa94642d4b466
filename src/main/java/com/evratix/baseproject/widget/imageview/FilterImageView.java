/*
 * Tints the image while the view is pressed, and can mark it as a GIF through its content
 * description.
 */
package com.evratix.baseproject.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that darkens while it is pressed.
 */
public class FilterImageView extends ImageView {

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mIshowGifTag;

    /** Whether the picture is marked as a GIF. */
    public boolean isIshowGifTag() {
        return mIshowGifTag;
    }

    public void setIshowGifTag(boolean ishowGifTag) {
        mIshowGifTag = ishowGifTag;
        // The GIF mark only sets the accessibility description; passing false clears it with null.
        setContentDescription(ishowGifTag ? "GIF" : null);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A zero colour is fully transparent, so releasing the press leaves the image looking
        // untinted.
        setColorFilter(pressed ? 0x55000000 : 0);
    }
}
