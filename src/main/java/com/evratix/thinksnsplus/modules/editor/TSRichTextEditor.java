package com.evratix.thinksnsplus.modules.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Images of rendered rich text.
 */
public class TSRichTextEditor {

    private TSRichTextEditor() {
    }

    /** The content view as it is drawn, its whole height. */
    public static Bitmap captureWebView(View contentView) {
        int width = Math.max(1, contentView.getWidth());
        if (contentView.getHeight() == 0) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, contentView.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        contentView.draw(canvas);
        return bitmap;
    }

    /** The article body as it is shown, for the share image. */
    public static Bitmap getRealHtmlBodyUrl(View contentView) {
        return captureWebView(contentView);
    }
}
