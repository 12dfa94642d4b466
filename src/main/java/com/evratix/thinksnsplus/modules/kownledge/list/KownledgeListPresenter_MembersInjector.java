/*
 * Assigns the presenter's repository field. The list component calls it after the base-class
 * application, setup and repository have been set. The class has only static members.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of KownledgeListPresenter's own members.
 */
@DaggerGenerated
public final class KownledgeListPresenter_MembersInjector {
  private KownledgeListPresenter_MembersInjector() {
  }

  /**
   * The annotation gives the full name of the field that this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListPresenter.mKownledgeRepository")
  public static void injectMKownledgeRepository(KownledgeListPresenter instance,
      KownledgeRepository kownledgeRepository) {
    instance.mKownledgeRepository = kownledgeRepository;
  }
}
