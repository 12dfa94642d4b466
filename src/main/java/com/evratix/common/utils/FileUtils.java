/*
 * Static helpers that save a bitmap to the app's cache and check or delete files by path.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on the device.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** Saves the bitmap as a JPEG named fileName in the cache; its path, or null when it cannot be saved. */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100. A file of the same name is overwritten, and a failure to
            // open or write gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        // False for a null path, a missing file or a failed delete.
        return path != null && new File(path).delete();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
