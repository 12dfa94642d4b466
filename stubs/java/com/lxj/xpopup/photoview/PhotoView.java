/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An image whose extra matrix (its zoom and pan) others can read and follow.
 */
public class PhotoView extends ImageView {

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    private final Matrix mSuppMatrix = new Matrix();
    private OnMatrixChangedListener mListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mListener = listener;
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(mSuppMatrix);
    }

    public void setSuppMatrix(Matrix matrix) {
        mSuppMatrix.set(matrix);
        setImageMatrix(mSuppMatrix);
        if (mListener != null) {
            // The listener gets the view's own bounds here, not the shown drawable's rectangle
            // that PhotoView passes.
            mListener.onMatrixChanged(new RectF(0, 0, getWidth(), getHeight()));
        }
    }
}
