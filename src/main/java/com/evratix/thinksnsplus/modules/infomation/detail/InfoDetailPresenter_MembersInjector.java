package com.evratix.thinksnsplus.modules.infomation.detail;

import com.evratix.thinksnsplus.data.source.repository.InfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of InfoDetailPresenter's own members.
 */
@DaggerGenerated
public final class InfoDetailPresenter_MembersInjector {
  private InfoDetailPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.infomation.detail.InfoDetailPresenter.mInfoRepository")
  public static void injectMInfoRepository(InfoDetailPresenter instance,
      InfoRepository infoRepository) {
    instance.mInfoRepository = infoRepository;
  }
}
