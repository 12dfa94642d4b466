/*
 * Static error logging.
 */
package com.evratix.common.utils.log;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String message) {
        // String.valueOf turns a null message into "null", which Log.e would otherwise reject.
        Log.e(tag, String.valueOf(message));
    }
}
