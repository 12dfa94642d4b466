package com.evratix.thinksnsplus.modules.activities.detail;

import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of ActivitiesDetailPresenter's own members.
 */
@DaggerGenerated
public final class ActivitiesDetailPresenter_MembersInjector {
  private ActivitiesDetailPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.detail.ActivitiesDetailPresenter.mActivitiesRepository")
  public static void injectMActivitiesRepository(ActivitiesDetailPresenter instance,
      ActivitiesRepository activitiesRepository) {
    instance.mActivitiesRepository = activitiesRepository;
  }
}
