/*
 * Declares the single injection that DaggerActivitiesContainerComponent performs for the
 * activities home.
 */
package com.evratix.thinksnsplus.modules.activities.container;

/**
 * Injects the activities home.
 */
public interface ActivitiesContainerComponent {
    void inject(ActivitiesContainerActivity activity);
}
