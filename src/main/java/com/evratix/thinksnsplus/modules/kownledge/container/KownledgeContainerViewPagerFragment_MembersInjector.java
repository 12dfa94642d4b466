package com.evratix.thinksnsplus.modules.kownledge.container;

import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of KownledgeContainerViewPagerFragment.
 */
@DaggerGenerated
public final class KownledgeContainerViewPagerFragment_MembersInjector {
  private KownledgeContainerViewPagerFragment_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment.mKownledgeRepository")
  public static void injectMKownledgeRepository(KownledgeContainerViewPagerFragment instance,
      KownledgeRepository kownledgeRepository) {
    instance.mKownledgeRepository = kownledgeRepository;
  }
}
