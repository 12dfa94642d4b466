/*
 * Two static setters that DaggerCreateActivitiesComponent calls after constructing the presenter:
 * one for the upload repository and one for the activities repository.
 */
package com.evratix.thinksnsplus.modules.activities.create;

import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of CreateActivitiesPresenter's own members.
 */
@DaggerGenerated
public final class CreateActivitiesPresenter_MembersInjector {
  private CreateActivitiesPresenter_MembersInjector() {
  }

  /**
   * The annotation names the target field, so renaming that field in the presenter means changing
   * this string too.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.create.CreateActivitiesPresenter.mUpLoadRepository")
  public static void injectMUpLoadRepository(CreateActivitiesPresenter instance,
      UpLoadRepository upLoadRepository) {
    // These are direct field writes, so both fields must stay non-private and reachable from this
    // package. Nothing here checks for null.
    instance.mUpLoadRepository = upLoadRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.activities.create.CreateActivitiesPresenter.mActivitiesRepository")
  public static void injectMActivitiesRepository(CreateActivitiesPresenter instance,
      ActivitiesRepository activitiesRepository) {
    instance.mActivitiesRepository = activitiesRepository;
  }
}
