/*
 * Reads a picture's bounds without decoding its pixels.
 */
package com.evratix.common.utils;

import android.graphics.BitmapFactory;

/**
 * Facts of pictures.
 */
public class DrawableProvider {

    private DrawableProvider() {
    }

    /** The size and type of the picture in the file, read without loading it. */
    public static BitmapFactory.Options getPicsWHByFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap but fills outWidth, outHeight
        // and outMimeType; an unreadable file leaves outWidth at -1.
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
