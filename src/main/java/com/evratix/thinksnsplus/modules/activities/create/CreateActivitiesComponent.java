/*
 * Declares the single injection DaggerCreateActivitiesComponent performs for the create-activity
 * screen.
 */
package com.evratix.thinksnsplus.modules.activities.create;

/**
 * Injects the create-activity screen.
 */
public interface CreateActivitiesComponent {
    void inject(CreateActivitiesActivity activity);
}
