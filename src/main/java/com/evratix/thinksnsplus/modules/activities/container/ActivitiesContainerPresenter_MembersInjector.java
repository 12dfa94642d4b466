/*
 * Sets ActivitiesContainerPresenter's repository field for DaggerActivitiesContainerComponent,
 * which calls it after the presenter is constructed.
 */
package com.evratix.thinksnsplus.modules.activities.container;

import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of ActivitiesContainerPresenter's own members.
 */
@DaggerGenerated
public final class ActivitiesContainerPresenter_MembersInjector {
  private ActivitiesContainerPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.container.ActivitiesContainerPresenter.mActivitiesRepository")
  public static void injectMActivitiesRepository(ActivitiesContainerPresenter instance,
      ActivitiesRepository activitiesRepository) {
    // Assigns the field directly, so it must stay non-private and visible from this package.
    instance.mActivitiesRepository = activitiesRepository;
  }
}
