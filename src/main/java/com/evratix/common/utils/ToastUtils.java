/*
 * Shows a short toast and skips a null context; Toast needs a thread with a Looper, usually the
 * main one.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages over the screen.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
