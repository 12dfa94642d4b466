/*
 * Sets the fragment's presenter field. The list component passes its cached presenter, so repeated
 * inject calls assign the same instance.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of KownledgeListFragment.
 */
@DaggerGenerated
public final class KownledgeListFragment_MembersInjector {
  private KownledgeListFragment_MembersInjector() {
  }

  /**
   * The annotation names the field that this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment.mKownledgeListPresenter")
  public static void injectMKownledgeListPresenter(KownledgeListFragment instance,
      KownledgeListPresenter presenter) {
    instance.mKownledgeListPresenter = presenter;
  }
}
