/*
 * Static screen values: the window width from display metrics, and the count of years since the
 * service began.
 */
package com.evratix.common.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * Values the screens show.
 */
public class UIUtils {

    /** The year the service began. */
    private static final int SERVICE_START_YEAR = 2016;

    private UIUtils() {
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** How many years the service has run. */
    public static int getTSServiceYear() {
        // Subtracts calendar years only, so the count goes up at each new year whatever the month.
        return Calendar.getInstance().get(Calendar.YEAR) - SERVICE_START_YEAR;
    }
}
