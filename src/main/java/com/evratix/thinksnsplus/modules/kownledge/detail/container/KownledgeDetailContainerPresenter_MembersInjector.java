/*
 * Sets the presenter's repository field directly. The detail component calls it after the
 * base-class members are set, as the last injection step. The class has only static members, and
 * its private constructor prevents instances.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container;

import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of KownledgeDetailContainerPresenter's own members.
 */
@DaggerGenerated
public final class KownledgeDetailContainerPresenter_MembersInjector {
  private KownledgeDetailContainerPresenter_MembersInjector() {
  }

  /**
   * The annotation records the full name of the field that this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.detail.container.KownledgeDetailContainerPresenter.mKownledgeRepository")
  public static void injectMKownledgeRepository(KownledgeDetailContainerPresenter instance,
      KownledgeRepository kownledgeRepository) {
    instance.mKownledgeRepository = kownledgeRepository;
  }
}
