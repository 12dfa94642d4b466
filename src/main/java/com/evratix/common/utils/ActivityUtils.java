/*
 * Static helper that adds a fragment to a screen.
 */
package com.evratix.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions of screens.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /** Adds the fragment into the container view. */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit runs later, not before this returns, and it throws if called after the activity
        // has saved its state.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
