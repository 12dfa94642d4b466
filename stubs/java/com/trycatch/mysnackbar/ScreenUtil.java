/*
 * Stand-in for the ScreenUtil of the TSnackbar module (com.trycatch.mysnackbar), which no registry
 * serves: lays out a view that is not on screen and draws a scroll view into a bitmap.
 */
package com.trycatch.mysnackbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Measures the view at exactly width x height and lays it out there. */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The scroll view's whole content, height pixels tall, on a white ground. */
    public static Bitmap shotScrollView(NestedScrollView scrollView, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
