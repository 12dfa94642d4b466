/*
 * Declares the single injection that the detail activity's component performs.
 */
package com.evratix.thinksnsplus.modules.activities.detail;

/**
 * Injects the activity detail screen.
 */
public interface ActivitiesDetailComponent {
    void inject(ActivitiesDetailActivity activity);
}
