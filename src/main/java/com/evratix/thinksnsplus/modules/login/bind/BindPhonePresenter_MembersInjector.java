/*
 * Assigns the presenter's verification code repository through a static method; the private
 * constructor blocks instances.
 */
package com.evratix.thinksnsplus.modules.login.bind;

import com.evratix.thinksnsplus.data.source.repository.VertifyCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of BindPhonePresenter's own members.
 */
@DaggerGenerated
public final class BindPhonePresenter_MembersInjector {
  private BindPhonePresenter_MembersInjector() {
  }

  /**
   * The annotation names the field that this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.login.bind.BindPhonePresenter.mVertifyCodeRepository")
  public static void injectVertifyCodeRepository(BindPhonePresenter instance,
      VertifyCodeRepository vertifyCodeRepository) {
    instance.mVertifyCodeRepository = vertifyCodeRepository;
  }
}
