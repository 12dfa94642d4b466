/*
 * newInstance only runs the presenter's constructor with the given view; it fills no fields.
 */
package com.evratix.thinksnsplus.modules.activities.create;

import dagger.internal.DaggerGenerated;

/**
 * Constructs the presenter; DaggerCreateActivitiesComponent injects its members.
 */
@DaggerGenerated
public final class CreateActivitiesPresenter_Factory {
  private CreateActivitiesPresenter_Factory() {
  }

  public static CreateActivitiesPresenter newInstance(CreateActivitiesContract.View rootView) {
    return new CreateActivitiesPresenter(rootView);
  }
}
