package com.evratix.thinksnsplus.modules.dynamic.list;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * What the feed screens share.
 */
public class BaseDynamicPresenter {

    private BaseDynamicPresenter() {
    }

    /** The bitmap as PNG bytes. */
    public static byte[] getBitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
