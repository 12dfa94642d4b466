/*
 * Dagger-generated static setter for AppBasePresenter's injected mDynamicRepository; it assigns
 * the field directly, so the field must stay non-private and annotated with @Inject.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of AppBasePresenter, called by the presenters' factories and injectors.
 */
@DaggerGenerated
public final class AppBasePresenter_MembersInjector {
  private AppBasePresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.base.AppBasePresenter.mDynamicRepository")
  public static void injectBaseDynamicRepository(AppBasePresenter instance,
      BaseDynamicRepository baseDynamicRepository) {
    instance.mDynamicRepository = baseDynamicRepository;
  }
}
